/*
 * BlockDecider that decides without looking at its inputs: every intent is reported as one to
 * block and msgOut is left as it was, while no SmsInfo is ever blocked.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.qihoo360.mobilesafe.block.engine.BlockMessageTypeManager.MsgType;

final class AcceptAllHandler implements BlockDecider {
    AcceptAllHandler() {
    }

    @Override
    public boolean shouldBlockIntent(Context context, MsgType type, Intent intent, SmsInfo msgOut) {
        return true;
    }

    @Override
    public boolean shouldBlock(Context context, SmsInfo sms) {
        return false;
    }
}
