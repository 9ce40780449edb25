/*
 * Applies the message's rule mode to its sender number, checking the blacklist, the contacts and
 * the public block lists to decide whether a rule result is built. Any mode that does not return
 * early falls through to block value -117.
 */
package unnamed;

import android.content.Context;

public class RuleSmsBlocker extends RankedMessageHandler {

    @Override
    public BlockResult handleSms(Context context, SmsInfo smsInfo, BlockResult blockResult) {
        if (smsInfo == null) return null;
        if (blockResult == null) blockResult = new BlockResult();

        String number = smsInfo.number;
        String originNumber = smsInfo.realNumber;
        int simId = smsInfo.simId;
        // When the switch store is enabled, every SIM-specific lookup below uses slot 0.
        if (BlockClientManager.getSwitchStore().isEnabled(context)) {
            simId = 0;
        }
        int ruleType = smsInfo.ruleType;
        int ruleMode = smsInfo.ruleMode;

        // Modes 0, 1, 8 and 9 return blockResult unchanged. Any mode not listed, such as 6, ends
        // at -117.
        switch (ruleMode) {
            case 0:
            case 1:
            case 8:
            case 9:
                return blockResult;
            case 2: {
                // Mode 2: a public block type of 0 or 2 builds code 6. Otherwise a contact gets
                // -116. A number whose checkBlock result is also neither 0 nor 2 falls through to
                // -117, and any other number is built from public_result[1].
                int publicBlockType = BlockNumberManager.getBlockType(context, originNumber, simId);
                if (publicBlockType != 0 && 2 != publicBlockType) {
                    if (isWhitelisted(context, number)) {
                        blockResult = BlockResult.withBlockValue(-116, blockResult);
                        return blockResult;
                    }
                    int[] public_result = BlockNumberManager.checkBlock(context, number, originNumber, simId);
                    if (public_result[0] != 0 && 2 != public_result[0]) {
                        break;
                    }
                    blockResult = BlockResult.buildResult(ruleType, ruleMode, public_result[1], blockResult);
                    return blockResult;
                }
                blockResult = BlockResult.buildResult(ruleType, ruleMode, 6, blockResult);
                return blockResult;
            }
            case 3: {
                // Mode 3: a number in neither the exact nor the wildcard blacklist builds code 15;
                // a blacklisted number ends at -117.
                if (!BlockNumberManager.isBlacklisted(context, originNumber, simId) && !BlockNumberManager.isBlacklistedWildcard(context, originNumber, simId)) {
                    blockResult = BlockResult.buildResult(ruleType, ruleMode, 15, blockResult);

                    return blockResult;
                }
                break;
            }
            case 4: {
                // Mode 4: a number that is not a contact builds code 14; a contact ends at -117.
                if (!isWhitelisted(context, number)) {
                    blockResult = BlockResult.buildResult(ruleType, ruleMode, 14, blockResult);

                    return blockResult;
                }
                break;
            }
            case 5: {
                // Mode 5: code 16 applies only when the number is neither blacklisted nor a
                // contact; otherwise the result is -117.
                if (!BlockNumberManager.isBlacklisted(context, originNumber, simId) && !BlockNumberManager.isBlacklistedWildcard(context, originNumber, simId) && !isWhitelisted(context, number)) {
                    blockResult = BlockResult.buildResult(ruleType, ruleMode, 16, blockResult);

                    return blockResult;
                }
                break;
            }
            case 7: {
                blockResult = BlockResult.buildResult(ruleType, ruleMode, 17, blockResult);
                return blockResult;
            }

            default:
                break;
        }

        blockResult = BlockResult.withBlockValue(-117, blockResult);
        return blockResult;

    }

    /**
     * Here, whitelisted simply means the number is a saved contact.
     */
    final static boolean isWhitelisted(Context context, String orginNumber) {
        return ContactsHelper.isContact(context, orginNumber);
    }

}
