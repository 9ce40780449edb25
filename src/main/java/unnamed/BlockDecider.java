/*
 * Decides whether an incoming message is blocked; BlockMessageHandler calls shouldBlockIntent for
 * intents and shouldBlock for bare SmsInfo.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.qihoo360.mobilesafe.block.engine.BlockMessageTypeManager.MsgType;

public interface BlockDecider {
    boolean shouldBlockIntent(Context context, MsgType type, Intent intent, SmsInfo sms);
    boolean shouldBlock(Context context, SmsInfo sms);
}
