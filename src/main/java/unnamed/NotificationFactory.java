package unnamed;

import android.app.Notification;
import android.content.res.Resources;

/**
 * Creates the notifications that NotificationHelper fills and measures the display they show on.
 */
public class NotificationFactory {

    public static Notification createNotification(int icon, CharSequence tickerText, long when) {
        return new Notification(icon, tickerText, when);
    }

    public static Notification createDefaultNotification() {
        return new Notification();
    }

    /** Width of the display in pixels. */
    public static int getDisplayWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
