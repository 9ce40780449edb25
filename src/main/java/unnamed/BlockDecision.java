/*
 * Value-and-flag pair that starts at 0 and disabled; the copy constructor duplicates both fields.
 */
package unnamed;

public class BlockDecision {

	public BlockDecision() {
		value = 0;
		enabled = false;
	}
	
	public BlockDecision(BlockDecision from) {
		value = from.getValue();
		enabled = from.isEnabled();
	}
	
	public int getValue() {
		return value;
	}
	
	public boolean isEnabled() {
		return enabled;
	}
	
	public int value;
	public boolean enabled;
}
