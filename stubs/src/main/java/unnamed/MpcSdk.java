package unnamed;

/**
 * Stand-in for the maker's statistics SDK, which is not to be had: it keeps the keys it is given
 * and sends nothing anywhere.
 */
public class MpcSdk {
    private static String appId;

    private static String appKey;

    private static String appSecret;

    public static void init(String id, String key, String secret) {
        appId = id;
        appKey = key;
        appSecret = secret;
    }

    public static boolean isInitialized() {
        return appId != null && appKey != null && appSecret != null;
    }
}
