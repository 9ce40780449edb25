/*
 * Notification handler that dispatches the block result through SmsBlockSolution2 only when
 * BlockUtils judges the block value positive; any other result is dropped silently.
 */
package unnamed;

import android.content.Context;

import com.qihoo360.mobilesafe.block.i.BlockConstant;

public class BlockNotifier extends BaseMessageHandler {

    @Override
    public void notifySms(Context context, BlockConstant.NotifyState state, SmsInfo sms, BlockResult blockResult) {
        if (BlockUtils.isPositive(blockResult.getBlockValue())) {
            SmsBlockSolution2.dispatchBlockResult(context, sms, blockResult);
        } 
    }

}
