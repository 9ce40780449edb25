/*
 * Feature switch that is hard-wired on: isEnabled always returns true.
 */
package unnamed;

public class FeatureFlags {
    public static final boolean isEnabled() {
        return true;
    }
}
