/*
 * Adapts the NetTrafficRecordStore interface onto the block DAOs and query helpers. Most methods
 * forward their arguments unchanged to BlockDao, BlockSetDao, BlockSetStore, CountDao,
 * BlockedContactQuery, BlockRecordWriter or PhoneUtil, and return whatever result they get back.
 * markKey and getStringByKeyAlt are the only two that throw NotSupportException. insertUri and
 * saveRecord first copy their inputs into a MessageRecord or a CallRecord before handing it to
 * BlockRecordWriter. Every init mode in BlockManagerClientManager registers a new instance of this
 * class as the phone-state store.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.qihoo.nettraffic.commonlibs.NotSupportException;
import com.qihoo360.mobilesafe.util.PhoneUtil;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

class BlockDatabaseAdapter implements NetTrafficRecordStore {

    @Override
    public boolean hasKey(Context context, String key) {
        return BlockDao.hasKey(context, key);
    }

    @Override
    public boolean matches(Context context, String key, String value, int version) {
        // The interface has no value for BlockDao.matches's fifth argument, so null is passed for
        // it on every call.
        return BlockDao.matches(context, key, value, version, null);
    }

    @Override
    public void deleteByKey(Context context, String key) {
        BlockDao.deleteByKey(context, key);
    }

    @Override
    public int getCountByTimeAndType(Context context, long times, int dateDiffIndex) {
        // The result comes from BlockedContactQuery rather than BlockDao, and times and
        // dateDiffIndex are passed through in the same order.
        return BlockedContactQuery.getBlockedTypeByMarkerId(context,times,dateDiffIndex);
    }

    @Override
    public void updateTime(Context context, String key, long time) {
        BlockDao.updateTime(context, key, time);
    }

    @Override
    public void deleteByKeyAndTime(Context context, String key, long time) {
        BlockDao.deleteByKeyAndTime(context, key, time);
    }

    @Override
    public void deleteByType(Context context, int type) {
        BlockDao.deleteByType(context, type);
    }

    @Override
    public void saveMapWithType(Context context, ConcurrentHashMap<String, CopyOnWriteArraySet<String>> db,
                                int op) {

        // Delegates to BlockedContactQuery with the caller's map and op. Any filling or changing
        // of db happens there, not in this adapter.
        BlockedContactQuery.loadBlockedNumbers(context,db,op);
    }

    @Override
    public int deleteByTime(Context context, long time) {
        return BlockDao.deleteByTime(context, time);
    }

    @Override
    public void removeSet(Context context, CopyOnWriteArraySet<String> set, int type) {
        BlockSetDao.removeSet(context, set, type);
    }

    @Override
    public void markKeyWithTime(Context context, String key, long time) {
        BlockDao.markKeyWithTime(context, key, time);
    }

    @Override
    public void markKey(Context context, String key) {
        // This store does not support markKey and throws NotSupportException on every call, so
        // callers must use markKeyWithTime instead.
        throw new NotSupportException();
    }

    @Override
    public long getLongValue(Context context, String value, long time) {
        return CountDao.getLongValue(context, value, time);
    }

    @Override
    public String getStringByKeyAlt(Context context, String key) {
        // This is the second operation that always throws NotSupportException. Code that receives
        // this adapter as its store must not call it.
        throw new NotSupportException();
    }

    @Override
    public boolean isSet(Context context, int type) {
        return BlockDao.isSet(context, type);
    }

    @Override
    public void saveSet(Context context, CopyOnWriteArraySet<String> set, int type) {
        BlockSetStore.saveSet(context, set, type);
    }

    @Override
    public void saveIntValue(Context context, String key, int value, String desc) {
        BlockDao.saveIntValue(context, key, value, desc);
    }

    @Override
    public void removeMap(Context context, ConcurrentHashMap<String, Long> db) {
        BlockDao.removeMap(context, db);
    }

    @Override
    public void removeMapWithType(Context context, ConcurrentHashMap<String, String> db,
                                  int op) {
        // Works like saveMapWithType but uses a map of String values and goes through
        // BlockedContactQuery.loadBlockedNames.
        BlockedContactQuery.loadBlockedNames(context,db,op);
    }

    @Override
    public Uri insertUri(Context context, SmsInfo sms, boolean refresh) {
        // Copies each SmsInfo field into a new MessageRecord, so the stored row does not depend on
        // the SmsInfo object once this returns.
        MessageRecord record = new MessageRecord();
        record.number = sms.number;
        record.date = sms.date;
        record.subject = sms.subject;
        record.content = sms.content;
        // read = 0, seen = 1 and locked = 0 are fixed here and do not come from the SmsInfo.
        record.read = 0;
        record.seen = 1;
        record.msgType = sms.msgType;
        record.simId =  sms.simId;
        record.expand = sms.expand;

        record.blockValue = sms.mBlockValue;
        record.locked = 0;
        record.blockDes = sms.mBlockDes;
        record.serviceCenter = sms.service_center;
        record.blockSystem = sms.mBlockSystem;
        record.blockRule = sms.mBlockRule;
        record.spamValue = sms.mSpamValue;
        record.spamType = sms.mSpamType;

        record.cloudReason = sms.mCloudReason;
        record.cloudLevel = sms.mCloudLevel;
        // A transformed copy of the content is stored only for block values that
        // BlockResult.isSpecialType accepts. If the transform gives null or an empty string,
        // transformedContent stays unset.
        if (BlockResult.isSpecialType(sms.mBlockValue)) {
            String str  = StringTransformer.transform(sms.content, sms.simId);
            if (!TextUtils.isEmpty(str)) {
                record.transformedContent = str;
            }
        }
        // Returns the Uri that BlockRecordWriter produced for the inserted message.
        return BlockRecordWriter.insertMessageRecord(context, record);
    }


    @Override
    public long getLongByKey(Context context, String key) {
        return CountDao.getLongByKey(context, key);
    }

    @Override
    public long insertRecordFull(Context context, String key, String desc, String extra, int columnIndex,
                                 int type, long timestamp, int simId, String serviceCenter,
                                 String mmsAddresses) {

        // All ten arguments go to CountDao in the order they arrive, and the long it returns is
        // handed back to the caller.
        return CountDao.insertRecordFull(context, key, desc, extra, columnIndex, type,
                timestamp, simId, serviceCenter, mmsAddresses);
    }

    @Override
    public void saveMap(Context context, ConcurrentHashMap<String, Long> db) {
        BlockDao.saveMap(context, db);
    }

    @Override
    public boolean containsAll(Context context, String[] keys) {
        // This is the only method that goes to PhoneUtil instead of a block DAO.
        return PhoneUtil.containsAll(context, keys);

    }

    @Override
    public long insertRecord(Context context, String key, int blockType, int blockSource, String desc,
                             int simId, int flags, String blockExtra, String spamExtra,
                             int simIndex) {

        // Forwards to BlockDao in argument order, and BlockDao's returned id is handed back to the
        // caller.
        return BlockDao.insertRecord(context, key, blockType, blockSource, desc, simId,
                flags, blockExtra, spamExtra, simIndex);
    }

    @Override
    public int getCountByTime(Context context, long dateDiffIndex) {

        return BlockRecordWriter.deleteCallLogById(context, dateDiffIndex);
    }

    @Override
    public void saveRecord(Context context, String number, long date, int caller_type, int block_type,
                           int blockcount, String reason, int simIndex, String reason_v2) {
        // Maps the snake_case parameters onto CallRecord fields one by one. Nothing is returned,
        // so a caller gets no id for the written call record.
        CallRecord record = new CallRecord();

        record.number = number;
        record.date = date;
        record.callerType = caller_type;
        record.blockType = block_type;
        record.blockCount = blockcount;
        record.reason =reason;
        record.simIndex = simIndex;
        record.reasonV2 = reason_v2;
        BlockRecordWriter.insertCallRecord(context, record);

    }
}
