package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * Contract for judging one WAP push intent at a time.
 */
interface WapPushHandler {

    /**
     * Gets a string identifying the wap push carried by the intent.
     */
    String getPushContent(Context context, Intent intent);

    /**
     * try to handle the intent
     * 
     * @return true if the wap push is blocked, otherwise false.
     */
    boolean handleWapPush(Context context, Intent intent, SmsInfo smsInfo);
}
