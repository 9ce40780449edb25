/*
 * SmsSender2 that hands every send, including the slot id, to the utilities of NetTrafficPlugin's
 * singleton and returns their result unchanged.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;

public class SmsSenderDelegate implements SmsSender2 {
    @Override
    public boolean sendSms2(Context context, String phoneNum, String msgText, PendingIntent intent, int slotid) {
        return NetTrafficPlugin.getInstance().getUtils().sendSms(context, phoneNum, msgText, intent, slotid);
    }
}
