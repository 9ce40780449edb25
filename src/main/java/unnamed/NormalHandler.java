/*
 * BlockDecider that passes intent checks to a single BlockChecker, which fills msgOut and runs the
 * shared rules. Plain SmsInfo checks are never blocked.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.qihoo360.mobilesafe.block.engine.BlockMessageTypeManager.MsgType;

final class NormalHandler implements BlockDecider {
    private final BlockChecker checker;

    NormalHandler() {
        checker = new BlockChecker();
    }

    @Override
    public boolean shouldBlockIntent(Context context, MsgType type, Intent intent, SmsInfo msgOut) {
        return checker.checkMessage(context, intent, msgOut);
    }

    @Override
    public boolean shouldBlock(Context context, SmsInfo sms) {
        return false;
    }
}
