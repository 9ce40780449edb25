/*
 * Static access point for two feature switches. Each query forwards to the FeatureFlagSource given
 * to setFlagSource, and it answers false while none is set or after the source is reset to null.
 */
package unnamed;

public class FeatureFlags2 {
    private static FeatureFlagSource flagSource = null;

    public static void setFlagSource(FeatureFlagSource source) {
        flagSource = source;
    }

    public static boolean isNetTrafficEnabled() {
        return flagSource != null ? flagSource.isNetTrafficEnabled() : false;
    }

    public static boolean isFirewallEnabled() {
        return flagSource != null ? flagSource.isFirewallEnabled() : false;
    }
}
