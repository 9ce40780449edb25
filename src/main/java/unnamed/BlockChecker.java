/*
 * Turns an incoming intent into an SmsInfo, runs it through the shared BlockRuleManager rules, and
 * reports whether the resulting BlockInfo counts as positive.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public class BlockChecker {
    public boolean checkMessage(Context context, Intent data, SmsInfo blockSmsOut) {
        SmsInfo blockSmsIn = BlockUtils.createBlockSmsFromIntent(context, data);
        // When no SmsInfo can be built, nothing is checked, blockSmsOut keeps its old contents and
        // false is returned.
        if (blockSmsIn != null) {
            BlockResult result = BlockRuleManager.getInstance().process(context, blockSmsIn, null);
            BlockInfo blockInfo = result.getBlockInfo();
            boolean isNeedBlock = BlockUtils.isPositive(blockInfo);

            // The caller's object is filled from the parsed message whether or not it is blocked.
            blockSmsOut.init(blockSmsIn);
            return isNeedBlock;
        }
        return false;
    }
}
