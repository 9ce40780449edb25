package unnamed;

import android.content.Context;

/**
 * Whether VPN saving runs (consent given and the VPN on); NetTrafficApplication sets the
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
