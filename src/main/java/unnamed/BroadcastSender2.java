package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * Sends the traffic modules' broadcasts through the sender that NetTrafficApplication sets.
 */
public class BroadcastSender2 {
    private static IntentSender sender;

    public static void setSender(IntentSender intentSender) {
        sender = intentSender;
    }

    public static void sendIntent(Context context, Intent intent) {
        if (sender != null) {
            sender.sendIntent(context, intent);
        }
    }
}
