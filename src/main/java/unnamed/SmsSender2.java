package unnamed;

import android.app.PendingIntent;
import android.content.Context;

public interface SmsSender2 {

    boolean sendSms2(Context context, String phoneNum, String msgText, PendingIntent intent, int slotid);
}
