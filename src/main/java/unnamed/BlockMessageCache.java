/*
 * Remembers up to three recent blocking decisions, so a repeated message is judged only once. Keys
 * come from hashing intent payloads through BlockSolutionRegistry.dispatchText, or number plus
 * content through keyForMessage. Entries are found by either key, and a hit moves to the end;
 * addEntry drops the entry at the front once three are held.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.qihoo360.mobilesafe.block.engine.BlockMessageTypeManager;
import com.qihoo360.mobilesafe.block.engine.BlockMessageTypeManager.MsgType;

import java.util.LinkedList;
import java.util.List;

/**
 * Keeps the few most recently handled messages; a found entry moves to the end.
 */
public class BlockMessageCache {

    /**
     * The front holds the entry least recently added or found, the back the most recent one.
     */
    private final List<CacheEntry> entries = new LinkedList<CacheEntry>();

    public String extractKey(Context context, Intent intent) {
        MsgType type = BlockMessageTypeManager.getMsgType(intent.getAction(), intent.getType());
        return BlockSolutionRegistry.dispatchText(context, type, intent);
    }

    public CacheEntry findByKey(String key) {
        CacheEntry result = null;
        for (CacheEntry entry : entries) {
            // The removal inside the for-each is followed at once by break, so the iterator is not
            // used after the list changes.
            if (TextUtils.equals(key, entry.key)) {
                entries.remove(entry);
                entries.add(entry);
                result = entry;
                break;
            }
        }
        return result;
    }

    public void addEntry(CacheEntry entry) {
        // Example: with A, B and C held, adding D removes A and leaves B, C, D.
        if (entries.size() >= 3) {
            entries.remove(0);
            entries.add(entry);
        } else {
            entries.add(entry);
        }
    }

    public CacheEntry createEntry(String key, Intent intent) {
        CacheEntry entry = new CacheEntry();
        String action = intent.getAction();
        MsgType type = BlockMessageTypeManager.getMsgType(action, intent.getType());
        entry.action = action;
        entry.key = key;
        entry.timestamp = System.currentTimeMillis();
        entry.msgType = type;
        return entry;
    }

    public CacheEntry findByNumber(String number) {
        CacheEntry result = null;
        for (CacheEntry entry : entries) {
            if (TextUtils.equals(number, entry.number)) {
                entries.remove(entry);
                entries.add(entry);
                result = entry;
                break;
            }
        }
        return result;
    }

    public String keyForMessage(Context context, SmsInfo sms) {
        // Hashes number followed by content; a null number joins as the text "null".
        return BlockUtils.md5HexString(sms.number + sms.content);
    }

    public CacheEntry createNumberEntry(String number) {
        CacheEntry entry = new CacheEntry();
        entry.number = number;
        entry.timestamp = System.currentTimeMillis();
        // Entries made here are always SMS and carry no key, so findByKey never matches them for a
        // non-empty key.
        entry.msgType = MsgType.SMS;
        return entry;
    }
}
