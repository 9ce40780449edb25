/*
 * Wraps a fixed key and value as a Labeled entry, with the key as its label and the value as its
 * tag.
 */
package unnamed;

final class AppNameEntry implements Labeled {
	private final String key;
	private final String value;

	public AppNameEntry(String key, String value) {
		this.key = key;
		this.value = value;
	}

	@Override
	public String getLabel() {
		return this.key;
	}

	@Override
	public Object getTag() {
		return this.value;
	}
}
