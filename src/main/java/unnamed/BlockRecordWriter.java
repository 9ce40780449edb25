/*
 * Turns in-memory call and message records into ContentValues rows and inserts them into the
 * provider's call-history and message-history tables. It also removes one entry from the system
 * call log. Every method is static and stateless; the caller's Context supplies the
 * ContentResolver that does the work. Insert and delete failures are caught here, so callers learn
 * of them only through a null Uri or a -1 count, and insertCallRecord reports nothing at all.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.CallLog;
import android.text.TextUtils;

public class BlockRecordWriter {
    /**
     * Column set for reading call-history rows; _ID comes from the call-history constants, and
     * every other name here is also a key that insertCallRecord writes.
     */
    public static final String[] PROJECTION = new String[] {
        CallHistoryColumns._ID,"address",
        "date",
        "read",
        "block_type",
        "block_value",
        "sim_index",
        "expand"
    };

    /**
     * 保存拦截电话
     *
     * @param context
     * @param callRecord
     */
    public static final void insertCallRecord(Context context, CallRecord callRecord) {
        // Every field is copied unconditionally, so a null address, expand or block_reason goes in
        // as SQL NULL rather than being left out.
        ContentValues cv = new ContentValues();
        cv.put("address", callRecord.address);
        cv.put("date", Long.valueOf(callRecord.date));
        cv.put("read", Integer.valueOf(callRecord.read));
        cv.put("block_type", Integer.valueOf(callRecord.blockType));
        cv.put("block_value", Integer.valueOf(callRecord.blockValue));
        cv.put("sim_index", Integer.valueOf(callRecord.simIndex));
        cv.put("expand", callRecord.expand);
        cv.put("block_reason", callRecord.blockReason);
        // The exception is only printed, so the caller gets no signal that the row was not stored.
        try {
            context.getContentResolver().insert(CallHistoryColumns.CONTENT_URI, cv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存拦截信息，返回插入记录的Uri
     *
     * @param context
     * @param msgRecord
     */
    public static final Uri insertMessageRecord(Context context, MessageRecord msgRecord) {
        Uri sucUri = null;

        // A null record skips all work and yields null, the same result as a failed insert.
        if (null != msgRecord) {
            ContentValues cv = new ContentValues();
            String address = msgRecord.address;
            String body = msgRecord.body;
            // Dashes are stripped before both storing and the prefix check, so 100-86xxx is saved
            // and matched as 10086xxx; address must be non-null at this point.
            address = address.replaceAll("-", "");

            cv.put("address", address);
            // Body, subject, block_desc and block_keyword are only put when non-empty, so an empty
            // value leaves the column out of the row instead of storing an empty string.
            if (!TextUtils.isEmpty(body)) {
                // 这两个号码开头的信息，把回车换成空格
                if (address.startsWith("12520") || address.startsWith("10086")) {
                    // Only carriage returns are replaced and line feeds stay, so a body containing
                    // \r\n ends up with a space followed by \n.
                    body = body.replace('\r', ' ');
                }
                cv.put("body", body);
            }

            if (!TextUtils.isEmpty(msgRecord.subject)) {
                cv.put("subject", msgRecord.subject);
            }

            cv.put("read", Integer.valueOf(msgRecord.read));
            cv.put("type", Integer.valueOf(msgRecord.type));
            cv.put("msg_type", Integer.valueOf(msgRecord.msgType));
            cv.put("block_value", Integer.valueOf(msgRecord.blockValue));
            cv.put("service_center", msgRecord.serviceCenter);
            cv.put("block_system", Integer.valueOf(msgRecord.blockSystem));
            cv.put("block_rule", msgRecord.blockRule);
            cv.put("value", Integer.valueOf(msgRecord.value));
            cv.put("spam_type", Integer.valueOf(msgRecord.spamType));
            cv.put("cloud_reason", msgRecord.cloudReason);
            cv.put("cloud_level", Integer.valueOf(msgRecord.cloudLevel));
            cv.put("cloud_sublevel", Integer.valueOf(msgRecord.cloudSubLevel));
            if (!TextUtils.isEmpty(msgRecord.blockDesc)) {
                cv.put("block_desc", msgRecord.blockDesc);
            }
            cv.put("report", Integer.valueOf(msgRecord.report));
            if (!TextUtils.isEmpty(msgRecord.blockKeyword)) {
                cv.put("block_keyword", msgRecord.blockKeyword);
            }
            cv.put("date", Long.valueOf(msgRecord.date));
            cv.put("sim_index", Integer.valueOf(msgRecord.simIndex));
            cv.put("expand", msgRecord.expand);
            try {
                // On success this is the Uri the provider returns for the new row.
                sucUri = context.getContentResolver().insert(MsgHistoryColumns.CONTENT_URI, cv);
            } catch (Exception e) {
                e.printStackTrace();
                sucUri = null;
            }
        }

        return sucUri;
    }
    
    /**
     * 删除指定ID号的通话记录
     *
     * @param context
     * @param id
     * @return  成功则返回删除的条数，失败返回-1。
     */
    public static final int deleteCallLogById(Context context, long id) {
        // The same selection serves both the update and the delete; for example, id 42 gives
        // _id=42, and because id is a long, no quoting is needed.
        String selection = CallLog.Calls._ID + "=" + id;
       
        try {  // 删除前先清空记录内容
            ContentValues values = new ContentValues();
            values.put(CallLog.Calls.CACHED_NAME, "");
            values.put(CallLog.Calls.NUMBER, "");
            values.put(CallLog.Calls.DATE, 0);
            values.put(CallLog.Calls.DURATION, 0);
            // A failed update is ignored, so the delete below still runs.
            context.getContentResolver()
                    .update(CallLog.Calls.CONTENT_URI, values, selection, null);
        } catch (Exception e) {
        }
        
        // This stays -1 only when delete throws; a delete that matches nothing returns 0.
        int ret = -1 ;
        try {
            ret = context.getContentResolver().delete(CallLog.Calls.CONTENT_URI, selection, null);
        } catch (Exception e) {
        }
        return ret;
    }
}
