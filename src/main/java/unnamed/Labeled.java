package unnamed;

/**
 * An item that has a label to show and data attached to it.
 */
public interface Labeled {
	/**
	 * Get the label of the item
	 * 
	 * @return label to show
	 */
	String getLabel();

	/**
	 * Get the data attached to the item
	 * 
	 * @return data attached
	 */
	Object getTag();
}
