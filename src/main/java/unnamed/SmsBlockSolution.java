/*
 * Handles SMS intents: the cache key is built from the "pdus" extra, and blocking is passed to a
 * lazily created SmsBlockManager.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

class SmsBlockSolution implements WapPushHandler {

    private SmsBlockManager mmsDelegate;

    @Override
    public String getPushContent(Context context, Intent intent) {
        StringBuilder text = new StringBuilder();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            Object[] pdus = (Object[]) extras.get("pdus");
            if (pdus != null) {
                for (Object pdu: pdus) {
                    // One hex digest per PDU, joined without separator; no extras or no pdus gives
                    // an empty string.
                    text.append(BlockUtils.md5Hex((byte[])pdu));
                }
            }
        }
        return text.toString();
    }

    @Override
    public boolean handleWapPush(Context context, Intent intent, SmsInfo sms) {
        // Created once and kept, so later calls reuse the same manager.
        if (mmsDelegate == null) {
            mmsDelegate = new SmsBlockManager();
        }
        return mmsDelegate.handleBlock(context, intent, sms);
    }
}
