/*
 * Declares a storage contract for event records: pruning before a timestamp, clearing everything,
 * inserting events with or without text, and checking, reading or removing them by key, with the
 * per-key calls taking a Context.
 */
package unnamed;

import android.content.Context;

public interface EventRecordStore {
    void removeBefore(long ts);
    void addRecord(int l1, String type, long l2, String op, String key, String nameParam,
                   long value, int flag, String tag);
    void clear();
    void insertEvent(Context ctx, String key, int mode, long duration, String extra, int flags);
    void insertEventWithText(Context ctx, String key, String appMode, String text, int position,
                             String source);
    boolean exists(Context context, String key);
    String getText(Context context, String key);
    void removeEvent(Context ctx, String key);
    void removeAllEvents(Context ctx, String key);
}
