package unnamed;

/**
 * Typical named numerical value
 * 名称 值
 */
public class NamedValue {
	/**
	 * Name of the value
	 */
	public String name;

	/**
	 * Numerical value
	 */
	public double value;
}
