/*
 * Acts only when the notify state is AFTER. A block value of 39 is recorded in the phone-state
 * store, and values 65536 and 65537 stop processing there. For the rest, the service center is
 * saved, then positive values are dispatched as blocked and other values have their info applied.
 */
package unnamed;

import android.content.Context;

import com.qihoo360.mobilesafe.block.i.BlockConstant.NotifyState;

public class SmsAfterBlockNotifier extends BaseMessageHandler {

    @Override
    public void notifySms(Context context, NotifyState notifyState, SmsInfo smsInfo, BlockResult blockResult) {
        if (notifyState == NotifyState.AFTER) {
            // blockResult must be non-null here, since its value is read without a check.
            int blockValue = blockResult.getBlockValue();

            // Value 39 is recorded first and then continues through the steps below like any other
            // value.
            if (blockValue == 39) {
                BlockClientManager.getPhoneStateStore().insertRecord(context, smsInfo.content, 0, 7,
                        blockResult.getBlockRule(), blockResult.getSpamValue(), blockResult.getRuleCode(), smsInfo.number, "", 0);
            }

            if (blockValue == 65536 || blockValue == 65537) {
                return;
            }

            SmsBlockSolution2.notifyBlockedSender(context, smsInfo.service_center);

            if (BlockUtils.isPositive(blockValue)) {
                SmsBlockSolution2.dispatchBlockResult(context, smsInfo, blockResult);
            } else {
                SmsBlockSolution2.applyBlockInfo(context, smsInfo, blockResult);
            }
        }
    }


}
