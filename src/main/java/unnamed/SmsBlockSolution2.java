/*
 * Actions taken after an SMS decision. dispatchBlockResult routes blocked messages by the low byte
 * of the block value. applyBlockInfo copies the spam value and report flag into SmsInfo.
 * recordBlockSms and handlePrivateSms write to stores obtained from BlockClientManager. Stores
 * from getSwitchStore and getSmsStore are null-checked before use; the store from
 * getPhoneStateStore is not.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

public class SmsBlockSolution2 {

    /**
     * 对被拦截的短信作进一步处理
     */
    public static void dispatchBlockResult(Context context, SmsInfo smsInfo, BlockResult result) {
        // A low byte of 3 does nothing, 2 moves the message to private handling, and any other
        // value is recorded and logged.
        switch (BlockResult.decodeLowByte(result.getBlockValue())) {
            case 3:
                break;
            case 2:
                handlePrivateSms(context, smsInfo.number, smsInfo.subject, smsInfo.content, smsInfo.simId, smsInfo.expand);
                break;
            default:
                smsInfo.setResult(result);
                String cloudReason = smsInfo.mCloudReason;
                int cloudLevel = smsInfo.mCloudLevel;
                int urlLevel = smsInfo.mUrlLevel;
                Log.d("BlockMessageSolutionSMSComponent", "cloudReaon:" + cloudReason);
                Log.d("BlockMessageSolutionSMSComponent", "cloudLevel:" + cloudLevel);
                Log.d("BlockMessageSolutionSMSComponent", "urlLevel:" + urlLevel);

                recordBlockSms(context, smsInfo, result);
                FloatSettingsProvider switchStore = BlockClientManager.getSwitchStore();
                if (switchStore != null) {
                    // A reported result with urlLevel 40 or more gets a log entry that includes
                    // the level; every other result is logged with tag 11.
                    if (result.isReported() && urlLevel >= 40) {
                        switchStore.saveLogEntry(context, smsInfo.number, smsInfo.simId, result.getBlockValue(), urlLevel, smsInfo.content);
                    } else {
                        switchStore.saveLogWithTag(context, smsInfo.number, smsInfo.simId, 11, result.getBlockValue(), smsInfo.content);
                    }
                }
                break;
        }
    }

    public static void applyBlockInfo(Context context, SmsInfo smsInfo, BlockResult blockResult) {
        // Logging happens only when the message was aborted or carries a cloud result; the copying
        // below happens in every case.
        if (blockResult.isAborted() || blockResult.getCloudResult() != null) {
            Log.i("BlockMessageSolutionSMSComponent", "New System blocked!");
            Log.i("BlockMessageSolutionSMSComponent", "content:" + smsInfo.content);
            String cloudReason = "";
            if (blockResult.getCloudResult() != null)
                cloudReason = blockResult.getCloudResult().getCloudReason();
            int cloudLevel = BlockUtils.getCloudResultLevel(blockResult.getCloudResult());
            Log.d("BlockMessageSolutionSMSComponent", "cloudReaon:" + cloudReason);
            Log.d("BlockMessageSolutionSMSComponent", "cloudLevel:" + cloudLevel);
        }

        smsInfo.mSpamValue = blockResult.getSpamValue();
        smsInfo.mIsReport = blockResult.isSkipped();
    }

    /**
     * Saves the given address through the switch store and does nothing when no switch store is
     * available.
     */
    public static void notifyBlockedSender(Context context, String addr) {
        FloatSettingsProvider switchStore = BlockClientManager.getSwitchStore();
        if (switchStore != null) {
            switchStore.saveString(context, addr);
        }
    }

    /**
     * Inserts the message as a private event under the raw number, then removes the event for the
     * normalized number; each step is skipped when no SMS store exists.
     */
    private static void handlePrivateSms(Context context, String orginNumber, String subject, String content, int simId, String expandStr) {
        Log.i("BlockMessageSolutionSMSComponent", "handlePrivateSms address=" + orginNumber + " content=" + content);

        if (BlockClientManager.getSmsStore() != null)
            BlockClientManager.getSmsStore().insertEventWithText(context, orginNumber, subject, content, simId, expandStr);

        String number = NumberNormalizer.normalize(orginNumber, false);
        EventRecordStore mOR = BlockClientManager.getSmsStore();
        if (mOR != null)
            mOR.removeEvent(context, number);
    }

    /**
     * Falls back to smsInfo.number when realNumber is null or empty. The URI is always inserted,
     * but a record is added only when a block system is set, the cloud level is nonzero, or
     * urlLevel is at least 40. For example, block system 0, cloud level 0 and url level 30 insert
     * the URI only.
     */
    public static void recordBlockSms(Context c, SmsInfo smsInfo, BlockResult blockResult) {
        Log.i("BlockMessageSolutionSMSComponent", "recordBlockSms address=" + smsInfo.number + " content=" + smsInfo.content);

        String orginNum = smsInfo.realNumber;
        String content = smsInfo.content;
        String cloudReason = smsInfo.mCloudReason;
        int cloudLevel = smsInfo.mCloudLevel;
        int urlLevel = smsInfo.mUrlLevel;
        int block_solution = smsInfo.mBlockSystem;
        if (orginNum == null || orginNum.length() == 0) {
            orginNum = smsInfo.number;
        }

        BlockClientManager.getPhoneStateStore().insertUri(c, smsInfo, false);
        if (block_solution != 0 || cloudLevel != 0 || urlLevel >= 40) {
            // The tag is appended before getBlockRule is read, so the stored rule includes
            // smsIsBlocked.
            blockResult.appendBlockRule("smsIsBlocked");
            BlockClientManager.getPhoneStateStore().insertRecord(c, content, 1, block_solution,
                    blockResult.getBlockRule(), blockResult.getSpamValue(), blockResult.getRuleCode(), orginNum, cloudReason, cloudLevel);
        }
    }

}
