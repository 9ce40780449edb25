package unnamed;

import android.content.Context;

/**
 * Counting switches and limits of the traffic modules; NetTrafficApplication sets the provider.
 */
public class ConfigFacade {
    private static ConfigProvider provider;

    public static void setProvider(ConfigProvider configProvider) {
        provider = configProvider;
    }

    public static boolean isEnabled() {
        return provider != null && provider.isEnabled();
    }

    /** 0 until a provider is set. */
    public static double getLimit(Context context) {
        return provider != null ? provider.getLimit(context) : 0;
    }
}
