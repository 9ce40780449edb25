/*
 * Ranked SMS check that runs RuleMatcher on the message body and maps its outcome to a block
 * value; for any outcome other than 0 to 4 it applies the private-number rule and then the per-SIM
 * block switch. It writes into and returns the incoming result, creating one when that is null,
 * and returns null for a null SMS.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

public class BlockSmsSwitchChecker extends RankedMessageHandler {

    @Override
    public BlockResult handleSms(Context context, SmsInfo smsInfo, BlockResult blockResult) {
        
        if (smsInfo == null) {
            return null;
        }
        
        if (blockResult == null) {
            blockResult = new BlockResult();
        }

        String number = smsInfo.realNumber;
        String smsContent = smsInfo.content;
        int msgType = smsInfo.msgType;
        int simId = smsInfo.simId;
        
        // When the switch store reports enabled, the switch key is looked up for SIM 0 instead of
        // the message's own SIM.
        if (BlockClientManager.getSwitchStore().isEnabled(context)) {
            simId = 0;
        }

        int ruleType = smsInfo.ruleType;
        int ruleMode = smsInfo.ruleMode;

        ArrayList urlList = new ArrayList();

        // RuleMatcher fills urlList; only outcomes 2 and 3 attach it, with extra flag 10 and code
        // 4 packed with the SMS's rule type and mode.
        int superResult = RuleMatcher.match(0, smsContent, urlList);

        switch(superResult){
        case 0:
        case 1: {
            blockResult = BlockResult.withBlockValue(3, blockResult);
            break;
        }
        case 2:
        case 3: {
            blockResult = BlockResult.buildResultWithUrls(ruleType, ruleMode, 4, blockResult, 10, urlList);
            break;
        }
        case 4: {
            Log.d("BlockSmsSwitchChecker", String.format("命中super白"));

            blockResult = BlockResult.withBlockValue(-149, blockResult);
            break;
        }

        default: {
            // Private numbers get code 2 when the preference is on (default true), except for
            // msgType 2 messages whose sender the phone-state store has a key for.
            if (BlockClientManager.getNumberStore().getBoolPref(context, "private_open", true)
                && BlockNumberManager.isPrivateNumber(context, number)
                && (msgType != 2 || !BlockClientManager.getPhoneStateStore().hasKey(context, number))) {
                blockResult = BlockResult.buildResult(ruleType, ruleMode, 2, blockResult);
            }else if (!BlockClientManager.getNumberStore().getBoolPref(context, BlockClientManager.getSwitchStore().queryString("block_switch", simId), true)) {
                blockResult = BlockResult.withBlockValue(-150, blockResult); /* 未开启短信拦截开关 */
            }
            break;
        }

        }
        return blockResult;
    }
}
