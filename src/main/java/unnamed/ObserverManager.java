/*
 * Creates the five content observers and holds the context they all read when notified.
 */
package unnamed;

import android.content.Context;

public class ObserverManager {
    private static boolean initialized = false;

    private static SmartWhiteObserver smartWhiteObserver;
    private static WhiteListObserver whiteListObserver;
    private static BlackListObserver blackListObserver;
    private static PrivateNumberObserver privateNumberObserver;
    private static IpNoUseListObserver ipNoUseObserver;

    /**
     * Shared context read by every observer's onChange. init must set it before any observer is
     * notified, or they would pass null to BlockNumberManager.
     */
    static Context context;

    /**
     * Synchronized, and each call replaces all five observers with new instances.
     */
    public static synchronized void init(Context context) {
        ObserverManager.context = context;
        smartWhiteObserver = new SmartWhiteObserver();
        whiteListObserver = new WhiteListObserver();
        blackListObserver = new BlackListObserver();
        privateNumberObserver = new PrivateNumberObserver();
        ipNoUseObserver = new IpNoUseListObserver();
        initialized = true;
    }
}
