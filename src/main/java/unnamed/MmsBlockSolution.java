/*
 * Handles MMS push intents: the "data" byte extra is hashed for the cache key and, when blocking,
 * parsed as a PDU. Only a parsed notification with a sender address is processed: the main SMS
 * processor rates it, and for a positive value the result of BlockResult.decodeLowByte chooses
 * between saving with code 2 and the default path saving with code 1. Either path hands the saved
 * URI to the rule store. The result is true only once a message has been saved and handed on, or
 * on the early return for the listed device models.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.qihoo360.mobilesafe.block.i.BlockFactory;
import com.qihoo360.mobilesafe.block.i.BlockFactory.SmsProcessorName;
import com.qihoo360.mobilesafe.dual.DualMainEntry;
import com.qihoo360.mobilesafe.dual.base.BaseDualTelephony.SysIdType;
import com.qihoo360.mobilesafe.mms.pdu.GenericPdu;
import com.qihoo360.mobilesafe.mms.pdu.PduParser;

class MmsBlockSolution implements WapPushHandler {

    @Override
    public String getPushContent(Context context, Intent intent) {
        byte[] data = intent.getByteArrayExtra("data");
        // Concatenating with "" makes the returned key a String.
        return "" + BlockUtils.md5Hex(data);
    }

    @Override
    public boolean handleWapPush(Context context, Intent intent, SmsInfo sms) {
        return handleBlockMms(context, intent, sms);
    }

    private boolean handleBlockMms(Context context, Intent intent, SmsInfo sms) {
        Log.i("BlockMessageSolutionMMS", "handleBlockMms");
        boolean result = false;
        byte[] data = intent.getByteArrayExtra("data");
        if (data != null) {
            GenericPdu pdu = null;
            // Any parse failure, even an Error, is logged and leaves pdu null, so the method
            // returns false.
            try {
                pdu = (new PduParser(data)).parse();
            } catch (Throwable e) {
                Log.e("BlockMessageSolutionMMS", e.getMessage(), e);
            }
            // 130: MMS notification indication
            if ((pdu != null) && (130 == pdu.getMessageType())) {
                MmsHelper filterStore = BlockClientManager.getFilterStore();
                // filterStore is null-checked only here. The later saveIntentMessage calls are reached only
                // with a non-empty address, which requires a non-null filterStore.
                String address = filterStore != null ? filterStore.getSenderAddress(pdu) : null;
                if (!TextUtils.isEmpty(address)) {
                    int simId = DualMainEntry.getDualTelephony().getSimIdFromIntent(SysIdType.MMS, intent);
                    // For these model strings, a negative simId ends handling with true before any
                    // processing or storage.
                    if (DeviceModelUtils.isCurrentModel("7260", "7260A", "5832") && simId < 0) {
                        return true;
                    }
                    SmsInfo msg = BlockUtils.createBlockSms(context, address, null, simId, 2, "", false);
                    // The caller's sms is initialized from msg before processing, so it carries
                    // the sender even when nothing is blocked.
                    sms.init(msg);
                    int blockValue = BlockFactory.getSmsProcessor(SmsProcessorName.MainProcessorName)
                            .process(context, msg, null).getBlockValue();
                    Log.i("BlockMessageSolutionMMS", "mms blockValue " + blockValue);
                    // A non-positive blockValue skips both branches, and the result stays false.
                    if (BlockUtils.isPositive(blockValue)) {
                        switch (BlockResult.decodeLowByte(blockValue)) {
                            case 2:
                                boolean isPass = false;
                                // The message is let through only for simId 1 with MMS receiving
                                // disabled in the dual environment; the result then stays false.
                                if (simId == 1) {
                                    if (!DualMainEntry.getDualEnv().isReceiveMMS()) {
                                        isPass = true;
                                        Log.i("BlockMessageSolutionMMS", "卡2不能适配隐私彩信下载，直接放过");
                                    }
                                }
                                if (!isPass) {
                                    Uri intercepted = filterStore.saveIntentMessage(intent, 2, blockValue);
                                    NetStatusProvider ruleStore = BlockClientManager.getRuleStore();
                                    if (intercepted != null && ruleStore != null) {
                                        ruleStore.handleUri(context, intercepted, simId);
                                        // Removes the sender's event from the SMS store once the
                                        // message is saved and handed on.
                                        notifyMmsBlocked(context, address);
                                        result = true;
                                    }
                                }
                                break;
                            default:
                                // Any other decoded value is saved with code 1 and, if the switch
                                // store exists, logged through it with type 12.
                                Uri intercepted = filterStore.saveIntentMessage(intent, 1, blockValue);
                                NetStatusProvider ruleStore = BlockClientManager.getRuleStore();
                                if (intercepted != null && ruleStore != null) {
                                    ruleStore.handleUri(context, intercepted, simId);
                                    FloatSettingsProvider switchStore = BlockClientManager.getSwitchStore();
                                    if (switchStore != null) {
                                        switchStore.saveLogWithTag(context, address, simId, 12, blockValue, null);
                                    }
                                    result = true;
                                }
                                break;
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Does nothing when no SMS store is registered.
     */
    private static void notifyMmsBlocked(Context context, String address) {
        EventRecordStore smsStore = BlockClientManager.getSmsStore();
        if (smsStore != null) {
            smsStore.removeEvent(context, address);
        }
    }
}
