/*
 * Decides what to do with an incoming SMS by running a fixed cascade of checks and returning the
 * first verdict reached. Content-rule stages call RuleMatcher.match with a stage number and all
 * route its result the same way. Between stages the sender is tested against number lists, a
 * pseudo base station heuristic, a content score, the contacts list and finally the
 * stranger-filtering setting. User preferences are read only when ruleMode is 9; any other mode
 * acts as if every switch were on. One BlockResult travels down the cascade, collecting flags, and
 * is the object returned.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.qihoo360.mobilesafe.dual.DualMainEntry;

import java.util.ArrayList;

public class BlockSmsRuleChecker extends RankedMessageHandler {
    private static final String TAG = "BlockSmsRuleChecker";

    /**
     * Handles one message; the order of stages matters because each one may return early, so a
     * later stage never runs once an earlier one matched. Every RuleMatcher stage maps 0 or 1 to
     * block value 3, 2 or 3 to a URL-carrying result with the shared urls list, 4 to a
     * stage-specific negative value, and anything else to the next check.
     */
    @Override
    public BlockResult handleSms(Context context, SmsInfo smsInfo, BlockResult blockResult) {
        // A null message gives a null result rather than an empty BlockResult, so callers must
        // handle null.
        if (smsInfo == null) {
            return null;
        }
        // Later stages set flags on blockResult and return it, so a missing one is replaced here.
        if (blockResult == null) {
            blockResult = new BlockResult();
        }
        String number = smsInfo.number;
        String realNumber = smsInfo.realNumber;
        String content = smsInfo.content;
        String service_center = smsInfo.service_center;
        int simId = smsInfo.simId;
        // When the dual-card switch is on, every preference key and number lookup below uses card
        // 0 instead of the message's own card.
        if (BlockClientManager.getSwitchStore().isDualCardEnabled(context)) {
            simId = 0;
        }
        int ruleType = smsInfo.ruleType;
        int ruleMode = smsInfo.ruleMode;
        // The same list is passed to every RuleMatcher stage and later handed to
        // buildResultWithUrls, so it is created once per message.
        ArrayList urls = new ArrayList();
        switch (RuleMatcher.match(1, content, urls)) {
            case 0:
            case 1:
                return BlockResult.withBlockValue(3, blockResult);
            case 2:
            case 3:
                return BlockResult.buildResultWithUrls(ruleType, ruleMode, 4, blockResult, 1, urls);
            case 4:
                return BlockResult.withBlockValue(-118, blockResult);
            default:
                // The preference key is built in two steps: getPrefKey turns the template into a
                // per-card key, then String.format fills in ruleType. For ruleMode 9 and ruleType
                // 2 the second %d becomes 2, and a missing preference counts as true. For any
                // other ruleMode the left side of the || is already true, so no preference is
                // read.
                if ((ruleMode != 9 || BlockClientManager.getNumberStore().getBoolean(context, String.format(BlockClientManager.getSwitchStore().getPrefKey("allow_whitelist_%d", simId), new Object[] { Integer.valueOf(ruleType) }), true))
                        && BlockNumberManager.isBlacklisted(context, realNumber, simId)) {
                    Log.d(TAG, String.format("%s 在白名单中，放行。", new Object[]{realNumber}));
                    // Only this branch and the contact allow branch mark the result as reported
                    // before returning.
                    blockResult.setReported(true);
                    return BlockResult.withBlockValue(-119, blockResult);
                }
                switch (RuleMatcher.match(2, content, urls)) {
                    case 0:
                    case 1:
                        return BlockResult.withBlockValue(3, blockResult);
                    case 2:
                    case 3:
                        return BlockResult.buildResultWithUrls(ruleType, ruleMode, 4, blockResult, 2, urls);
                    case 4:
                        return BlockResult.withBlockValue(-120, blockResult);
                    default:
                        if (ruleMode != 9 || BlockClientManager.getNumberStore().getBoolean(context, String.format(BlockClientManager.getSwitchStore().getPrefKey("block_blacklist_%d", simId), new Object[] { Integer.valueOf(ruleType) }), true)) {
                            // getBlockType values 0 and 2 block with value 6, 1 returns -121 (the
                            // log says calls only are blocked), and any other value falls through
                            // to the pseudo base station checks.
                            int blockType = BlockNumberManager.getBlockType(context, realNumber, simId);
                            if (blockType == 0 || 2 == blockType) {
                                Log.d(TAG, String.format("%s 在黑名单中，拦截。", new Object[] { realNumber }));
                                return BlockResult.buildResult(ruleType, ruleMode, 6, blockResult);
                            } else if (1 == blockType) {
                                Log.d(TAG, String.format("%s 在黑名单中设置为只拦截电话，短信放行。", new Object[] { realNumber }));
                                return BlockResult.withBlockValue(-121, blockResult);
                            }
                        }
                        // Computed once here because it is used both to skip the scoring below and
                        // again at the contact stage.
                        boolean isContact = isContact(context, number);
                        // The rule-based pseudo base station test runs before any scoring; a match
                        // marks the result cloud-checked and blocks with value 29.
                        if (isFakeBaseStation(context, number, realNumber, service_center, false, simId, content)) {
                            Log.d(TAG, "匹配伪基站，拦截。");
                            blockResult.appendBlockRule("PseudoBlocked");
                            blockResult.setCloudChecked(true);
                            blockResult.setBlockDesc(context.getString(StringRes.blockedText));
                            return BlockResult.buildResult(ruleType, ruleMode, 29, blockResult);
                        }
                        boolean isFakeEnabled;
                        // Scoring runs only when a service center is present and the sender is not
                        // a contact with a number of at least 11 characters.
                        if (!TextUtils.isEmpty(service_center)) {
                            if (!(isContact && number.length() >= 11)) {
                                isFakeEnabled = BlockConfig2.isFakeEnabled(context);
                                BlockResult blockResult2 = new BlockResult();
                                // The score is computed into a throwaway BlockResult so only its
                                // rule code is copied over, not its other fields.
                                int calcScore = BlockConfig2.calcScore(blockResult2, content, context);
                                blockResult.setBlockLevel(calcScore);
                                blockResult.setRuleCode(blockResult2.getRuleCode());
                                // The message is marked skipped when its score is below the
                                // configured threshold, but the cascade still continues.
                                blockResult.setSkipped(calcScore < BlockConfig2.getThreshold(context));
                                // checkPseudoBaseStation is called even when the fake check is
                                // disabled, so its effects on blockResult still happen; a block
                                // with value 29 needs both its true result and isFakeEnabled.
                                if (((PseudoBaseStationChecker.getInstance(context).checkPseudoBaseStation(content, service_center, realNumber, calcScore, isFakeEnabled, blockResult)) && isFakeEnabled)) {
                                    blockResult.appendBlockRule("PseudoBlocked");
                                    blockResult.setBlockDesc(context.getString(StringRes.blockedText));
                                    return BlockResult.buildResult(ruleType, ruleMode, 29, blockResult);
                                }
                            }
                        }
                        switch (RuleMatcher.match(3, content, urls)) {
                            case 0:
                            case 1:
                                return BlockResult.withBlockValue(3, blockResult);
                            case 2:
                            case 3:
                                return BlockResult.buildResultWithUrls(ruleType, ruleMode, 4, blockResult, 3, urls);
                            case 4:
                                return BlockResult.withBlockValue(-122, blockResult);
                            default:
                                // Second number-list lookup, using wildcard matching and the same
                                // allow preference as the first lookup; a match returns -123
                                // without setting reported.
                                if (ruleMode != 9 || BlockClientManager.getNumberStore().getBoolean(context, String.format(BlockClientManager.getSwitchStore().getPrefKey("allow_whitelist_%d", simId), new Object[] { Integer.valueOf(ruleType) }), true)) {
                                    if (BlockNumberManager.isBlacklistedWildcard(context, realNumber, simId)) {
                                        Log.d(TAG, String.format("%s 匹配模糊白名单，放过。", new Object[] { realNumber }));
                                        return BlockResult.withBlockValue(-123, blockResult);
                                    }
                                }
                                switch (RuleMatcher.match(4, content, urls)) {
                                    case 0:
                                    case 1:
                                        return BlockResult.withBlockValue(3, blockResult);
                                    case 2:
                                    case 3:
                                        return BlockResult.buildResultWithUrls(ruleType, ruleMode, 4, blockResult, 4, urls);
                                    case 4:
                                        return BlockResult.withBlockValue(-124, blockResult);
                                    default:
                                        // A contact always ends the cascade here: allowed with
                                        // -125 when the preference permits, otherwise blocked with
                                        // value 13.
                                        if (isContact) {
                                            if (ruleMode != 9 || BlockClientManager.getNumberStore().getBoolean(context, String.format(BlockClientManager.getSwitchStore().getPrefKey("allow_contacts_sms_%d", simId), new Object[] { Integer.valueOf(ruleType) }), true)) {
                                                Log.d(TAG, String.format("%s 匹配联系人，放过。", new Object[] { realNumber }));
                                                blockResult.setReported(true);
                                                return BlockResult.withBlockValue(-125, blockResult);
                                            }
                                            Log.d(TAG, String.format("%s 匹配联系人，当前设置为拦截。", new Object[] { realNumber }));
                                            return BlockResult.buildResult(ruleType, ruleMode, 13, blockResult);
                                        }
                                        // When blocking is enabled, every non-contact message that
                                        // reaches this point is recorded with its normalized
                                        // sender before stage 5.
                                        if (isRuleEnabled(context)) {
                                            String normalizedNumber = NumberNormalizer.normalize(number, false);
                                            BlockClientManager.getPhoneStateStore().recordSms(context, content, 1, 4, "", 0, 0, normalizedNumber, "", 0);
                                        }
                                        switch (RuleMatcher.match(5, content, urls)) {
                                            case 0:
                                            case 1:
                                                return BlockResult.withBlockValue(3, blockResult);
                                            case 2:
                                            case 3:
                                                return BlockResult.buildResultWithUrls(ruleType, ruleMode, 4, blockResult, 5, urls);
                                            case 4:
                                                return BlockResult.withBlockValue(-126, blockResult);
                                            default:
                                                if (ruleMode != 9 || BlockClientManager.getNumberStore().getBoolean(context, String.format(BlockClientManager.getSwitchStore().getPrefKey("block_blacklist_%d", simId), new Object[] { Integer.valueOf(ruleType) }), true)) {
                                                    // checkBlock returns a pair: index 0 is the list
                                                    // type, read the same way as getBlockType above, and
                                                    // index 1 is the block value passed straight to
                                                    // buildResult.
                                                    int[] checkBlock = BlockNumberManager.checkBlock(context, number, realNumber, simId);
                                                    if (checkBlock[0] == 0 || 2 == checkBlock[0]) {
                                                        Log.d(TAG, String.format("%s 匹配模糊黑名单，拦截。", new Object[] { realNumber }));
                                                        return BlockResult.buildResult(ruleType, ruleMode, checkBlock[1], blockResult);
                                                    } else if (1 == checkBlock[0]) {
                                                        Log.d(TAG, String.format("%s 匹配模糊黑名单，只拦截电话，放过短信。", new Object[] { realNumber }));
                                                        return BlockResult.withBlockValue(-127, blockResult);
                                                    }
                                                }
                                                // This stage matches with rule set 9 but reports 6
                                                // as the stage to buildResultWithUrls.
                                                switch (RuleMatcher.match(9, content, urls)) {
                                                    case 0:
                                                    case 1:
                                                        return BlockResult.withBlockValue(3, blockResult);
                                                    case 2:
                                                    case 3:
                                                        return BlockResult.buildResultWithUrls(ruleType, ruleMode, 4, blockResult, 6, urls);
                                                    case 4:
                                                        return BlockResult.withBlockValue(-128, blockResult);
                                                    default:
                                                        int strangerFilterMode;
                                                        // The stranger mode comes from preferences only for
                                                        // ruleMode 9; every other mode uses 0.
                                                        if (ruleMode == 9) {
                                                            strangerFilterMode = BlockClientManager.getNumberStore().getInt(context, String.format(BlockClientManager.getSwitchStore().getPrefKey("filter_stranger_sms_%d", simId), new Object[] { Integer.valueOf(ruleType) }), 0);
                                                        } else {
                                                            strangerFilterMode = 0;
                                                        }
                                                        // Mode 0 returns blockResult as accumulated so far,
                                                        // including any block level, rule code or skipped
                                                        // flag from the scoring step; mode 2 blocks with
                                                        // value 22; any other value, such as 1, returns
                                                        // -129.
                                                        switch (strangerFilterMode) {
                                                            case 0:
                                                                Log.d(TAG, "当前模式，智能拦截陌生号码");
                                                                return blockResult;
                                                            case 2:
                                                                Log.d(TAG, "当前模式，拦截所有陌生号码");
                                                                return BlockResult.buildResult(ruleType, ruleMode, 22, blockResult);
                                                            default:
                                                                Log.d(TAG, "当前模式，放行所有陌生号码");
                                                                return BlockResult.withBlockValue(-129, blockResult);
                                                        }
                                                }
                                        }
                                }
                        }
                }
        }
    }

    /**
     * Returns true only when the service center passes BlockNumberManager.isWhiteNumber or the
     * sender equals one of two fixed names, ignoring case. Before that, it needs a non-empty
     * service center, an IMSI starting with 460 and the cell switch on. A true result also
     * notifies the switch store and records the message with category 5. A false result from the
     * final test can still record the message with category 8.
     */
    private static boolean isFakeBaseStation(Context context, String sender, String realNumber, String serviceCenter, boolean flag, int simId, String content) {
        Log.d(TAG, "enterCheckIsFake");
        if (TextUtils.isEmpty(serviceCenter)) {
            return false;
        }
        String imsi = DualMainEntry.getPhoneCard(context, simId).getIMSI();
        // only cards whose IMSI carries the mobile country code 460
        if (TextUtils.isEmpty(imsi) || !imsi.startsWith("460")) {
            return false;
        }
        // Cell information is taken only for card 0; other cards log an empty string in the
        // recorded details.
        String cellInfo = simId == 0 ? NetworkStateInfo.cellInfo.toString() : "";
        if (!BlockNumberManager.isCellSwitchOn()) {
            return false;
        }
        int cardCount = PseudoBaseStationChecker.getInstance(context).getCardCount();
        String dataState = NetworkStateInfo.dataState.toString();
        String time = PseudoBaseStationChecker.getInstance(context).getTime();
        int newRuleFlag = PseudoBaseStationChecker.getInstance(context).getNewRuleFlag();
        int networkType = PseudoBaseStationChecker.getInstance(context).getNetworkType();
        if (BlockNumberManager.isWhiteNumber(serviceCenter) || sender.equalsIgnoreCase("taobao") || sender.equalsIgnoreCase("weixin")) {
            Log.d(TAG, "matchCellId");
            // The switch store is null-checked here, while the phone state store below is used
            // without a check.
            if (BlockClientManager.getSwitchStore() != null) {
                BlockClientManager.getSwitchStore().handleCellMatch(context, sender, simId, content);
            }
            BlockClientManager.getPhoneStateStore().recordSms(context, content, 1, 5, "ServiceCenter:" + serviceCenter + "&CellInfo:" + cellInfo + "&dataState:" + dataState + "&nwType:" + networkType + "&time:" + time + "&newRule:" + newRuleFlag + "&cardCount:" + cardCount, 0, 0, sender, "", 0);
            return true;
        }
        // For example, a service center of "+8613800000000" with a numeric sender is not recorded,
        // while a sender made of letters is recorded with category 8. In both cases the result is
        // false.
        if (!serviceCenter.startsWith("+86") || !BlockUtils.isNumericString(sender)) {
            BlockClientManager.getPhoneStateStore().recordSms(context, content, 1, 8, "ServiceCenter:" + serviceCenter + "&CellInfo:" + cellInfo + "&dataState:" + dataState + "&nwType:" + networkType + "&time:" + time + "&newRule:" + newRuleFlag + "&cardCount:" + cardCount, 0, 0, sender, "", 0);
        }
        return false;
    }

    /**
     * An instance method rather than a direct static call, so a subclass in this package can
     * replace the contact lookup used by handleSms.
     */
    boolean isContact(Context context, String phoneNumber) {
        return ContactsHelper.isContact(context, phoneNumber);
    }

    /**
     * Its result decides only whether non-contact messages are recorded before stage 5; it does
     * not stop any of the checks.
     */
    boolean isRuleEnabled(Context context) {
        return BlockConfig2.isBlockEnabled(context);
    }
}
