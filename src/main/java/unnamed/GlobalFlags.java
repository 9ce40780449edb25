/*
 * Process-wide mutable on/off switch that stays false until some code sets enabled.
 */
package unnamed;

public class GlobalFlags {

	public static boolean enabled = false;
	
	
	public static final boolean isEnabled() {
		return enabled;
	}
	
	
}
