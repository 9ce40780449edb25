package unnamed;

import android.content.Context;

/**
 * Operator names and each operator's plan categories; NetTrafficApplication sets the provider.
 */
public class SimInfoFacade2 {
    private static SimInfoProvider provider;

    public static void setProvider(SimInfoProvider simInfoProvider) {
        provider = simInfoProvider;
    }

    public static String[] getSimNames(Context context) {
        return provider != null ? provider.getSimNames(context) : null;
    }

    public static String[] getSimInfo(Context context, String simName) {
        return provider != null ? provider.getSimInfo(context, simName) : null;
    }
}
