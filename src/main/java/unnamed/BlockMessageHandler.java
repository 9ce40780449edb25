/*
 * Looks up or records blocking decisions in a BlockMessageCache, asking the BlockDecider only on a
 * cache miss.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

/**
 * Results: 0 when nothing was handled, 1 when the message was not blocked, 2 when it was blocked.
 */
public class BlockMessageHandler {

    public static int handleMsgIntent(Context context, Intent intent, SmsInfo sms, BlockMessageCache cache, BlockDecider decider) {
        int result = 0;
        // A null decider, cache or sms, or an empty key, returns 0 without asking the decider.
        if (decider != null && cache != null && sms != null) {
            String key = cache.extractKey(context, intent);
            Log.d("BlockMessageEngine", "handleMsgIntent key = " + key);
            if (!TextUtils.isEmpty(key)) {
                CacheEntry entry = cache.findByKey(key);
                boolean blocked = false;
                if (entry != null) {
                    blocked = entry.blocked;
                } else {
                    entry = cache.createEntry(key, intent);
                    blocked = decider.shouldBlockIntent(context, entry.msgType, intent, sms);
                    // number stores the hash from keyForMessage, so a later handleNumberMessage
                    // for the same sender and text finds this entry and reuses its decision.
                    String number = cache.keyForMessage(context, sms);
                    entry.blocked = blocked;
                    entry.number = number;
                    cache.addEntry(entry);
                }
                result = blocked ? 2 : 1;
            }
        }
        return result;
    }

    public static int handleNumberMessage(Context context, SmsInfo sms, BlockMessageCache cache, BlockDecider decider) {
        int result = 0;
        if (decider != null && cache != null && sms != null) {
            // The lookup uses the same hash as handleMsgIntent, so entries from either method are
            // shared here.
            String number = cache.keyForMessage(context, sms);
            CacheEntry entry = cache.findByNumber(number);
            boolean blocked = false;
            if (entry == null) {
                entry = cache.createNumberEntry(number);
                blocked = decider.shouldBlock(context, sms);
                entry.blocked = blocked;
                entry.number = number;
                cache.addEntry(entry);
            } else {
                blocked = entry.blocked;
            }
            result = blocked ? 2 : 1;
        }
        return result;
    }
}
