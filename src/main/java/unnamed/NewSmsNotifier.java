/*
 * Notification handler that dispatches a positive block result through SmsBlockSolution2 unless
 * the switch store's isAllowed returns true for the SMS, in which case nothing is sent.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.qihoo360.mobilesafe.block.i.BlockConstant;

public class NewSmsNotifier extends BaseMessageHandler {
    
    @Override
    public void notifySms(Context context, BlockConstant.NotifyState state,
            SmsInfo sms, BlockResult blockResult) {
        if (BlockUtils.isPositive(blockResult.getBlockValue()) && !isSmsBlocked(context, sms)) {
            SmsBlockSolution2.dispatchBlockResult(context, sms, blockResult);
        }
    }

    private static boolean isSmsBlocked(Context context, SmsInfo sms) {

        boolean ret = false;
        // A missing switch store counts as not blocked, so dispatch then depends only on the block
        // value.
        if (BlockClientManager.getSwitchStore() != null) {
            ret = BlockClientManager.getSwitchStore().isAllowed(context, sms);
        } else {
            ret = false;
        }
        Log.d("DatabaseMainAction", "hasSmsBlocked block = " + ret);
        return ret;
    }
    
}
