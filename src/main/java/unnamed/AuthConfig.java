/*
 * Process-wide static holder for the app id, key and secret and for the AccountStore callback.
 * init must run before authorizePackage reads the keys. init also installs a new LocalAccountStore
 * as the callback, replacing any set earlier.
 */
package unnamed;

public class AuthConfig {
    public static AccountStore callback;
    private static String appId;
    private static String appKey;
    private static String appSecret;
    private static boolean enableLogging = true;
    private static boolean enableCache = true;
    private static boolean enableSync = true;
    private static boolean strictMode = false;
    private static boolean testMode = false;

    public static final void setCallback(AccountStore resource) {
        callback = resource;
    }

    public static final void init(String appId, String appKey, String appSecret) {
        AuthConfig.appId = appId;
        AuthConfig.appKey = appKey;
        AuthConfig.appSecret = appSecret;
        setCallback(new LocalAccountStore());
    }

    public static final String getAppId() {
        return appId;
    }

    public static final String getAppKey() {
        return appKey;
    }

    public static final String getAppSecret() {
        return appSecret;
    }
}
