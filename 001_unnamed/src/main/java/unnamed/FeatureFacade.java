package unnamed;

import android.content.Context;

/**
 * Whether VPN saving can run (the user has given VPN consent); NetTrafficApplication sets the
 * checker.
 */
public class FeatureFacade {
    private static FeatureChecker checker;

    public static void setChecker(FeatureChecker featureChecker) {
        checker = featureChecker;
    }

    public static boolean isAvailable(Context context) {
        return checker != null && checker.isAvailable(context);
    }
}
