package unnamed;

import android.app.PendingIntent;
import android.content.Context;

/**
 * Sends an SMS from the given SIM slot through the sender that NetTrafficApplication sets.
 */
public class SmsFacade {
    private static SmsSender2 sender;

    public static void setSender(SmsSender2 smsSender) {
        sender = smsSender;
    }

    /** False when no sender is set or the sender fails. */
    public static boolean sendSms(Context context, String phoneNum, String msgText, PendingIntent intent, int slotid) {
        return sender != null && sender.sendSms2(context, phoneNum, msgText, intent, slotid);
    }
}
