package unnamed;

import android.content.Context;

/**
 * Only the members the quota and settings screens call (setVisible, setNeedRefresh); the order
 * part owns this class and writes the rest.
 */
public class ChargeUtil {

    private static volatile boolean uiVisible;
    private static volatile boolean needRefresh;

    /** Whether a traffic screen is shown. */
    public static void setVisible(Context context, boolean visible) {
        uiVisible = visible;
    }

    /** Whether the traffic figures should be read again. */
    public static void setNeedRefresh(boolean refresh) {
        needRefresh = refresh;
    }
}
