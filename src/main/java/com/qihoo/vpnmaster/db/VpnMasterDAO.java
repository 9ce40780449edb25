/*
 * Stores and reads per-app traffic records, ad-block counts, WiFi encryption events and per-app
 * mobile traffic readings in a SQLite database reached through one shared DBHelper. A process-wide
 * singleton owns a read/write lock: query methods hold the read lock, build SQL selections that
 * convert stored timestamps with SQLite's 'localtime' date functions, and turn cursor rows into
 * model objects or aggregate sums. Writing methods hold the write lock, close and reopen the
 * shared SQLiteDatabase field, and mostly batch their statements in one transaction, so a thrown
 * exception rolls the batch back. The no-VPN mobile tables form a total/detail pair: a total row
 * must exist first, created by addTotalMobileNetFlow or updateTotalMobileNetFlow, because
 * addMobileNetAppFlow and updateMobileNetAppFlow attach detail rows to the newest total id and
 * write nothing when there is none. Readers then pick totals by finish time or start date and sum
 * endFlow − startFlow over their detail rows.
 */
package com.qihoo.vpnmaster.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.format.Time;

import com.qihoo.vpnmaster.entity.MonthAppFlowStatistics;
import com.qihoo.vpnmaster.model.AdBlock;
import com.qihoo.vpnmaster.model.AppFlow;
import com.qihoo.vpnmaster.model.AppFlowComparatorFactory;
import com.qihoo.vpnmaster.model.DayStatisticsForm;
import com.qihoo.vpnmaster.model.MobileNetAppFlow.MobileNetAppFlowIdentify;
import com.qihoo.vpnmaster.model.NoVpnMobileAppFlow;
import com.qihoo.vpnmaster.model.NoVpnMobileTotalFlow;
import com.qihoo.vpnmaster.utils.ArrayUtil;
import com.qihoo.vpnmaster.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * DBHelper一些增删改查的入口
 * */
public class VpnMasterDAO {

    private static final boolean DEBUG = false;
    /**
     * Set once by getInstance and never cleared in this class, so the DAO and its lock live as
     * long as the process.
     */
    private static VpnMasterDAO sInstance = null;

    /**
     * Supplies the database handle. Each method calls getWritableDatabase on it again on entry
     * rather than relying on mSQLiteDatabase, because writers may have closed the previous handle.
     */
    private DBHelper mDbHelper;

    /**
     * Shared by all methods and reassigned at the start of each one. Writers close the old value
     * through closeDB before reassigning it, so between calls this field may hold a closed handle,
     * and it is only used after being reopened from the helper.
     */
    private SQLiteDatabase mSQLiteDatabase;

    /**
     * Queries take the read lock and can run together. Every write takes the write lock, which
     * waits for all readers and then excludes them.
     */
    private ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * Both views belong to the single lock above. Holding wlock excludes every rlock holder and
     * other writers, while several rlock holders may run at the same time.
     */
    private ReentrantReadWriteLock.ReadLock rlock = lock.readLock();
    private ReentrantReadWriteLock.WriteLock wlock = lock.writeLock();

    private VpnMasterDAO(Context context) {
        // The application context is kept rather than the one passed in, so the singleton does not
        // hold on to a shorter-lived context.
        mDbHelper = new DBHelper(context.getApplicationContext());
    }

    /**
     * A lazily created singleton. The method is synchronized so two threads cannot build two DAOs,
     * each with its own lock. Only the first caller's context is used.
     */
    public synchronized static VpnMasterDAO getInstance(Context context) {
        if (null == sInstance) {
            sInstance = new VpnMasterDAO(context);
        }
        return sInstance;
    }

    /**
     * Columns are read by position in this order: _id, timestamp, package, name, uid, raw,
     * compress, wifi_event_id, app_flow_type. Every projection passed here must keep that order,
     * as the grouped projections in getAppFlowOnMonth and getPeriodAppFlowDetail do.
     */
    private AppFlow getAppFlowModel(Cursor c) {
        return new AppFlow(
                c.getLong(0),
                c.getString(1),
                c.getString(2),
                c.getString(3),
                c.getLong(4),
                c.getLong(5),
                c.getLong(6),
                c.getLong(7),
                c.getInt(8)
                );
    }

    /**
     * Columns 0 to 4 are read by position, so the AdBlock projection must list them in the order
     * the AdBlock constructor expects.
     */
    private AdBlock getAdBlockModel(Cursor c) {
        return new AdBlock(
                c.getLong(0),
                c.getLong(1),
                c.getString(2),
                c.getString(3),
                c.getLong(4)
                );
    }

    /**
     * 获取当天记录信息
     *
     * @return AppFlow 列表
     * */
    public List getTodayApps() {
        Cursor c = null;
        List<AppFlow> appFlows = null;
        // 通过锁来防止对资源的并发操作
        rlock.lock();
        try {
            // 获取本地数据库
            mSQLiteDatabase = mDbHelper.getWritableDatabase();
            // 查询当天零点至今的流量情况
            c = mSQLiteDatabase.query(
                    "TodayTable",
                    VpnMasterContract.TodayContent.PROJECTION_ALL,
                    "datetime(timestamp,'localtime')>datetime('now','start of day')",
                    null, null, null, null);
            // null is returned only when query itself returns null; an empty result gives an empty
            // list.
            if (c == null)
                return null;

            appFlows = new ArrayList<AppFlow>();
            // Each row becomes one AppFlow through getAppFlowModel, so TodayContent.PROJECTION_ALL
            // must list its columns in the order that helper reads them.
            while (c.moveToNext()) {
                // 将查询出来的游标的信息装载进app流量模型中
                appFlows.add(getAppFlowModel(c));
            }
            // Closing here and setting c to null keeps the finally block from closing it a second
            // time. If getAppFlowModel throws partway through, c is still set and the finally
            // block closes it. The other list queries in this class follow the same pattern.
            c.close();
            c = null;
        } finally {
            if (null != c)
                c.close();
            // The unlock is in finally, so the early return of null and any exception still
            // release the read lock.
            rlock.unlock();
        }

        return appFlows;
    }

    /**
     * 获取最近n天所有APP使用流量情况
     * @param dayNum n天
     * @return AppFlow 列表
     * */
    public List getPeriodApps(int dayNum) {
        List<AppFlow> appFlows;
        Cursor c = null;
        rlock.lock();
        try {
            mSQLiteDatabase = mDbHelper.getWritableDatabase();
            // 从当天起始时间减n天作为起始时间，并且以 wifi_event_id = -1 为条件进行查询
            String timePeriod = "datetime(timestamp,'localtime') between " +
                    "datetime('now','start of day','-" + dayNum + " day') " +
                    "and datetime('now','localtime') and wifi_event_id = -1";

            // 查询
            c = mSQLiteDatabase.query("NetAppFLowTable",
                    VpnMasterContract.NetAppFlowContent.PROJECTION_ALL, timePeriod, null, null,
                    null, null);

            if (c == null)
                return null;

            appFlows = new ArrayList<AppFlow>();
            while (c.moveToNext()) {
                appFlows.add(getAppFlowModel(c));
            }
            c.close();
            c = null;
        } finally {
            if (null != c)
                c.close();
            rlock.unlock();
        }

        return appFlows;
    }

    /**
     * 获取某段时间内网卡的记录信息
     *
     * @param prevDayNum : 起始日期，2005-01-01之后的第n天
     * @param postDayNum : 结束日期，2005-01-01之后的第n天（包含当天）
     *
     * @return ArrayList<AppFlow>数组
     * */
    public List getPeriodApps(int prevDayNum, int postDayNum) {
        List<AppFlow> appFlows;
        Cursor c = null;
        rlock.lock();
        try {
            mSQLiteDatabase = mDbHelper.getWritableDatabase();
            // Days are counted from 2005-01-01. Example: prevDayNum = 0 and postDayNum = 2 give
            // 2005-01-01 00:00:00 up to 2005-01-04 00:00:00. The end adds postDayNum + 1 days so
            // the whole last day is covered, and because 'between' is inclusive, a row at exactly
            // that end midnight is also returned.
            String timePeriod = "datetime(timestamp,'localtime') between " +
                    "datetime('2005-01-01','start of day','+" + prevDayNum + " day') " +
                    "and datetime('2005-01-01','start of day', '+" + (postDayNum + 1) + " day') " +
                    "and wifi_event_id = -1";
            c = mSQLiteDatabase.query("NetAppFLowTable",
                    VpnMasterContract.NetAppFlowContent.PROJECTION_ALL, timePeriod, null, null,
                    null, null);

            if (c == null)
                return null;

            appFlows = new ArrayList<AppFlow>();
            while (c.moveToNext()) {
                appFlows.add(getAppFlowModel(c));
            }
            c.close();
            c = null;
        } finally {
            if (null != c)
                c.close();
            rlock.unlock();
        }

        return appFlows;
    }

    /***
     * 获取到最近n天内所有app流量使用统计
     *
     * @param timeRange : 最近n天
     * @param statisticsFormList : 一个map对象
     */
    public void getPeriodFlowStatisticsForm(int timeRange,
            Map statisticsFormList) {
        Cursor cursor = null;
        rlock.lock();
        try {
            mSQLiteDatabase = mDbHelper.getWritableDatabase();
            // The single projection string holds three comma-separated expressions.
            // SQLiteDatabase.query joins projection entries with commas, so the cursor still has
            // three columns, read below by position 0, 1 and 2. Grouping on the same local-date
            // expression makes each cursor row hold one day's raw and compress sums.
            String[] projection = {
                    "strftime('%Y-%m-%d', timestamp , 'localtime') as daytime , " +
                    "sum(raw) as daytotalraw , " +
                    "sum(compress) as daytotalcompress"
            };
            // Same window as getPeriodApps(int), from local midnight timeRange days back until
            // now, limited to rows whose wifi_event_id is -1.
            String timePeriod = "datetime(timestamp,'localtime') between " +
                    "datetime('now','start of day','-" + timeRange + " day') " +
                    "and datetime('now','localtime') and wifi_event_id = -1 ";

            // 分组查询
            cursor = mSQLiteDatabase.query(
                    "NetAppFLowTable", projection, timePeriod,
                    null, "strftime('%Y-%m-%d', timestamp , 'localtime')",
                    null, null);

            // A null cursor leaves the map untouched, and the finally block still closes nothing
            // and releases the lock.
            if (cursor == null) {
                return;
            }

            // Days without mobile records get no entry in the map.
            while (cursor.moveToNext()) {
                DayStatisticsForm statistics = null;
                // Column 0 is the YYYY-MM-DD local date from strftime.
                // getPeriodEncryptTimeStatisticsForm builds its key the same way, so both methods
                // address the same map entries.
                String timeStr = cursor.getString(0);

                statistics = new DayStatisticsForm(timeStr);
                statistics.setRawFlow(cursor.getLong(1));
                statistics.setCompassFlow(cursor.getLong(2));

                // Each day's entry is replaced with a fresh form, which drops any encrypt time
                // already stored for that day. getPeriodEncryptTimeStatisticsForm merges into
                // existing entries instead, so it must run after this method on the same map for
                // both values to survive.
                statisticsFormList.put(timeStr, statistics);

            }
        } finally {
            if (null != cursor) {
                cursor.close();
            }
            rlock.unlock();
        }
    }

    /**
     * 获取到近n天来的加密时间统计信息
     *
     * @param timeRange :
     *            时间区间
     * @param statisticsFormList :
     *            一个map对象
     */
    public void getPeriodEncryptTimeStatisticsForm(int timeRange,
            Map statisticsFormList) {
        rlock.lock();
        Cursor cursor = null;
        try {
            mSQLiteDatabase = mDbHelper.getWritableDatabase();
            // As in getPeriodFlowStatisticsForm, one projection string yields two columns: the
            // local start date and the summed duration in seconds.
            String[] projection = {
                "strftime('%Y-%m-%d', start , 'localtime') as daytime ," +
                        "sum(strftime('%s',finish) - strftime('%s',start)) as totaltime"
            };
            // Only events with encrypted = 1 count. An event is assigned wholly to the local day
            // it started, even when it finished on the next day.
            String timePeriod = "encrypted = 1 and datetime(start,'localtime') between " +
                    "datetime('now','start of day','-" + timeRange + " day') " +
                    "and datetime('now','localtime')";

            // 分组查询
            cursor = mSQLiteDatabase.query(
                    "WiFiEventTable", projection,
                    timePeriod, null, "strftime('%Y-%m-%d', start , 'localtime')",
                    null, null);

            if (cursor == null) {
                return;
            }

            while (cursor.moveToNext()) {
                DayStatisticsForm statistics = null;
                String timeStr = cursor.getString(0);

                // The map is raw, so its values must be DayStatisticsForm objects; any other value
                // type makes this cast throw ClassCastException.
                statistics = (DayStatisticsForm) statisticsFormList.get(timeStr);
                // A day that has encrypt time but no traffic entry gets a new form. After both
                // methods run, the map therefore holds the union of both sets of days.
                if (statistics == null) {
                    statistics = new DayStatisticsForm(timeStr);
                }

                // strftime('%s') gives whole seconds, so the sum is scaled to milliseconds.
                // Example: an event from 10:00:00 to 10:30:00 gives 1800 s, stored as 1,800,000
                // ms. Events with a NULL finish give a NULL difference, which sum skips.
                statistics.setWifiEncryptTime(cursor.getLong(1) * 1000);
                statisticsFormList.put(timeStr, statistics);
            }
        } finally {
            if (null != cursor) {
                cursor.close();
            }
            rlock.unlock();
        }
    }

    /**
     * 获取最近n天所有使用在WIFI网络进行流量的情况
     *
     * @param timeRange
     * @return ArrayList<AppFlow> 在WIFI所使用的流量情况列表
     */
    public List getPeriodWiFiApps(int timeRange) {
        List<AppFlow> appFlows;
        Cursor cursor = null;
        rlock.lock();
        try {
            mSQLiteDatabase = mDbHelper.getWritableDatabase();
            // The inverse of the filter in getPeriodApps(int): wifi_event_id != -1 keeps only rows
            // tied to a WiFi event, over the same midnight-based window.
            String timePeriod = "datetime(timestamp,'localtime') between " +
                    "datetime('now','start of day','-" + timeRange + " day') " +
                    "and datetime('now','localtime') and wifi_event_id != -1";
            cursor = mSQLiteDatabase.query("NetAppFLowTable",
                    VpnMasterContract.NetAppFlowContent.PROJECTION_ALL, timePeriod, null,
                    null, null, null);

            if (cursor == null)
                return null;

            appFlows = new ArrayList<AppFlow>();
            while (cursor.moveToNext()) {
                appFlows.add(getAppFlowModel(cursor));
            }
            cursor.close();
            cursor = null;
        } finally {
            if (null != cursor) {
                cursor.close();
            }
            rlock.unlock();
        }

        return appFlows;
    }

    /**
     * 获取某次WIFI连接下所有app的使用流量情况
     *
     * @param wifiEventId
     * @return ArrayList<AppFlow> 在WIFI所使用的流量情况列表
     */
    public List getWiFiApps(long wifiEventId) {
        List<AppFlow> appFlows = null;
        Cursor cursor = null;
        rlock.lock();
        try {
            // The list is created before the query, so this method returns an empty list rather
            // than null when nothing matches.
            appFlows = new ArrayList<AppFlow>();
            mSQLiteDatabase = mDbHelper.getWritableDatabase();
            // The id is written into the SQL text. Passing -1 would return the rows the other
            // methods select as non-WiFi.
            String selection = "wifi_event_id = " + wifiEventId;
            cursor = mSQLiteDatabase.query(
                    "NetAppFLowTable",
                    VpnMasterContract.NetAppFlowContent.PROJECTION_ALL,
                    selection, null, null, null, null);
            // A null cursor simply leaves the list empty, so this method never returns null.
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    appFlows.add(getAppFlowModel(cursor));
                }
            }
        } finally {
            if (null != cursor) {
                cursor.close();
            }
            rlock.unlock();
        }

        return appFlows;

    }

    /**
     * 获取所有app屏蔽广告的情况
     *
     * @return AdBlock 列表
     * */
    public List getAdBlocks() {
        List<AdBlock> adBlocks;
        Cursor cursor = null;
        rlock.lock();
        try {
            mSQLiteDatabase = mDbHelper.getWritableDatabase();
            // With no selection, every ad-block row is returned. No orderBy is given, so the order
            // is whatever SQLite yields.
            cursor = mSQLiteDatabase.query("AdBlockTable",
                    VpnMasterContract.AdBlockContent.PROJECTION_ALL, null, null, null, null, null);

            if (cursor == null)
                return null;

            adBlocks = new ArrayList<AdBlock>();
            while (cursor.moveToNext()) {
                adBlocks.add(getAdBlockModel(cursor));
            }

            cursor.close();
            cursor = null;
        } finally {
            if (null != cursor)
                cursor.close();
            rlock.unlock();
        }

        return adBlocks;
    }

    /**
     * Builds the row for both NetAppFLowTable and TodayTable inserts. _id is left out so SQLite
     * assigns it, and timestamp is rewritten from epoch seconds into the formatted string that the
     * 'localtime' date functions in the queries parse.
     */
    private ContentValues toInsertContentValues(AppFlow appFlow) {
        ContentValues values = new ContentValues();

        values.put("package", appFlow.getPackageName());
        values.put("name", appFlow.getName());
        values.put("uid", appFlow.getUID());
        values.put("raw", appFlow.getRawFlow());
        values.put("compress", appFlow.getCompressFlow());
        values.put("wifi_event_id", appFlow.getWiFiEventId());
        values.put("app_flow_type", appFlow.getAppFlowType());
        values.put("timestamp", formatTimeStamp(appFlow));

        return values;
    }

    // getTimeStamp() holds epoch seconds as a string. It is scaled to milliseconds and the
    // zone offset at that time, daylight saving included, is subtracted before formatting.
    // Example: 86,400 s in a +08:00 zone gives 86,400,000 − 28,800,000 = 57,600,000 ms.
    private static String formatTimeStamp(AppFlow appFlow) {
        // A null or non-numeric timestamp makes Long.parseLong throw NumberFormatException. Inside
        // insertToday's transaction, this also rolls back the whole batch.
        final long time = Long.parseLong(appFlow.getTimeStamp()) * 1000;
        return TimeUtils.calculateDate(time - VpnMasterDAO.getOffsetRawTime(time),
                "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Only uid, package, name and count are written. _id comes from SQLite, and
     * insertAndUpdateAdBlock stores it back into the AdBlock.
     */
    private ContentValues toInsertContentValues(AdBlock adBlock) {
        ContentValues values = new ContentValues();

        values.put("uid", adBlock.getUID());
        values.put("package", adBlock.getPackageName());
        values.put("name", adBlock.getName());
        values.put("count", adBlock.getCount());

        return values;
    }

    private ContentValues toUpdateContentValues(AppFlow appFlow) {
        ContentValues values = new ContentValues();

        values.put("raw", appFlow.getRawFlow());
        values.put("compress", appFlow.getCompressFlow());

        // app_flow_type is written only when it becomes 0, so a non-zero type never overwrites the
        // stored value.
        if (appFlow.getAppFlowType() == 0) {
            values.put("app_flow_type", 0);
        }

        return values;
    }

    private ContentValues toUpdateContentValues(AdBlock adBlock) {
        ContentValues values = new ContentValues();

        // Updates to ad-block rows change only count, so uid, package and name keep the values
        // they had when first inserted.
        values.put("count", adBlock.getCount());

        return values;
    }

    /**
     * Used by updateEncrypt, which writes this single column to every WiFiInfoTable row.
     */
    private ContentValues toUpdateAllWiFiInfoEncContentValues(int encType) {
        ContentValues values = new ContentValues();

        values.put("encryptType", encType);

        return values;
    }

    public void insertAndUpdateAppFLow(final Collection pCollection) {
        // When ArrayUtil.isAvailable rejects the collection, the method returns at once, without
        // taking the lock or touching the handle.
        if (ArrayUtil.isAvailable(pCollection)) {
            wlock.lock();
            try {
                // Writers close the shared handle and reopen it while holding the write lock. The
                // write lock excludes every reader, so no query is using the handle when it is
                // closed.
                closeDB();
                final Iterator localIterator;
                // Calling getWritableDatabase after closeDB gives a freshly opened handle, and the
                // transaction below runs on it for the whole batch.
                mSQLiteDatabase = mDbHelper.getWritableDatabase();
                mSQLiteDatabase.beginTransaction();
                try {
                    // 遍历所有app流量情况
                    for (localIterator = pCollection.iterator(); localIterator
                            .hasNext();) {
                        // Elements are cast to AppFlow. Any other type throws ClassCastException
                        // inside the transaction, which rolls back the whole batch.
                        final AppFlow localAppFlow = (AppFlow) localIterator
                                .next();

                        // A non-numeric timestamp string throws here before
                        // setTransactionSuccessful, so endTransaction rolls back every row of the
                        // batch.
                        String timeStr = formatTimeStamp(localAppFlow);

                        /*
                         * 当id大于0时候需要进行更新操作，只需要更新对应id的流量信息即可
                         * 否则的话就应该在数据库中插入新的一条流量信息
                         */
                        if (localAppFlow.getId() > 0L) {
                            // 动态组SQL表达式
                            final String dynamicUpdateSQL = "update "
                                    + "NetAppFLowTable"
                                    + " set "
                                    + "raw"
                                    + " = "
                                    + localAppFlow.getRawFlow()
                                    + " , "
                                    + "compress"
                                    + " = "
                                    + localAppFlow.getCompressFlow()
                                    + " , "
                                    + "app_flow_type"
                                    + " = "
                                    + localAppFlow.getAppFlowType()
                                    + " , "
                                    + "timestamp"
                                    + " = '" + timeStr + "'" + " where "
                                    + "_id" + " = "
                                    + localAppFlow.getId();
                            // 执行该sql语句
                            mSQLiteDatabase.execSQL(dynamicUpdateSQL);
                        } else {

                            // insert returns the new row id, which is written back into the
                            // AppFlow so the next call updates that row instead of inserting it
                            // again. On failure insert returns -1, which is not above 0, so the
                            // next call inserts again.
                            localAppFlow.setId(mSQLiteDatabase.insert(
                                    "NetAppFLowTable", null,
                                    toInsertContentValues(localAppFlow)));
                        }
                    }
                    // The transaction is marked successful only after every element has been
                    // processed, and endTransaction then commits. An update whose _id no longer
                    // exists changes no row and raises no error, so that flow is not re-inserted.
                    // The update path overwrites app_flow_type and timestamp, while package, name
                    // and uid keep the values from the first insert.
                    mSQLiteDatabase.setTransactionSuccessful();
                } finally {
                    // 关闭事务
                    mSQLiteDatabase.endTransaction();
                }
            } finally {
                // The write lock is released even if opening the database or the transaction
                // throws.
                wlock.unlock();
            }
        }
    }

    /**
     * TimeZone.getOffset(long) returns the zone's offset from UTC in milliseconds at that instant,
     * with daylight saving included and a positive value east of UTC. For a +08:00 zone it is
     * 28,800,000.
     */
    private static long getOffsetRawTime(long time) {
        return TimeZone.getDefault().getOffset(time);
    }

    /**
     * 插入或更新所有广告屏蔽记录
     * */
    public void insertAndUpdateAdBlock(final List pAddCollection,
            final List pUpdateCollection) {
        // Runs if either list has entries. Inserts are applied before updates in the same
        // transaction, so a failure in either rolls back both.
        if (ArrayUtil.isAvailable(pAddCollection)
                || ArrayUtil.isAvailable(pUpdateCollection)) {
            wlock.lock();
            try {
                closeDB();
                mSQLiteDatabase = mDbHelper.getWritableDatabase();
                mSQLiteDatabase.beginTransaction();
                try {
                    if (ArrayUtil.isAvailable(pAddCollection)) {
                        // 如果需要插入记录，则遍历，执行插入操作
                        for (final Iterator localIterator = pAddCollection
                                .iterator(); localIterator.hasNext();) {
                            final AdBlock localAdBlock = (AdBlock) localIterator
                                    .next();
                            // Each new AdBlock receives its row id from insert, or -1 if the
                            // insert failed. That id is what the update branch later binds as _id.
                            localAdBlock
                                    .setId(mSQLiteDatabase.insert(
                                            "AdBlockTable",
                                            null,
                                            toInsertContentValues(localAdBlock)));
                        }
                    }

                    if (ArrayUtil.isAvailable(pUpdateCollection)) {
                        for (final Iterator localIterator1 = pUpdateCollection
                                .iterator(); localIterator1.hasNext();) {
                            final AdBlock localAdBlock1 = (AdBlock) localIterator1
                                    .next();
                            // The id is bound as a '?' argument. An AdBlock whose id is -1 or
                            // unknown updates no row.
                            mSQLiteDatabase
                                    .update("AdBlockTable",
                                            toUpdateContentValues(localAdBlock1),
                                            "_id=?",
                                            new String[] { String
                                                    .valueOf(localAdBlock1
                                                            .getId()) });
                        }
                    }
                    mSQLiteDatabase.setTransactionSuccessful();
                } finally {
                    mSQLiteDatabase.endTransaction();
                }
            } finally {
                wlock.unlock();
            }
        }
    }

    /**
     * 插入今天流量记录信息
     * */
    public void insertToday(final List dataList) {
        // The lock is taken and closeDB runs before the emptiness check, so an empty or rejected
        // list still closes the handle. Every method reopens it from the helper before use.
        wlock.lock();
        try {
            closeDB();

            if (ArrayUtil.isAvailable(dataList)) {
                mSQLiteDatabase = mDbHelper.getWritableDatabase();
                mSQLiteDatabase.beginTransaction();
                try {
                    final Iterator localIterator;
                    for (localIterator = dataList.iterator(); localIterator
                            .hasNext();) {
                        final AppFlow localAppFlow = (AppFlow) localIterator
                                .next();

                        // 首先将一个AppFlow对象转换成一个ContentValues对象，然后执行插入操作
                        mSQLiteDatabase
                                .insert("TodayTable",
                                        null,
                                        toInsertContentValues(localAppFlow));
                    }
                    // insertToday only appends, and the new row ids are not stored back into the
                    // AppFlow objects. Repeated calls with the same list therefore add duplicate
                    // rows unless deleteToday runs in between.
                    mSQLiteDatabase.setTransactionSuccessful();
                } finally {
                    mSQLiteDatabase.endTransaction();
                }
            }
        } finally {
            wlock.unlock();
        }

    }

    /**
     * 删除所有今天流量信息，将数据库置空，id置为0
     * */
    public void deleteToday() {
        wlock.lock();
        try {
            closeDB();
            // The two statements run without a transaction, so each is committed on its own.
            // Resetting seq in sqlite_sequence makes the next AUTOINCREMENT id for TodayTable
            // start at 1 again. SQLite keeps such a row only for tables declared AUTOINCREMENT;
            // otherwise the update changes nothing.
            mSQLiteDatabase = mDbHelper.getWritableDatabase();
            // 将数据库表清空
            mSQLiteDatabase.delete("TodayTable", null, null);
            // 将id置为0
            mSQLiteDatabase.execSQL("update sqlite_sequence set seq=0 where name='TodayTable'");
        } finally {
            wlock.unlock();
        }
    }

    /**
     * 获取所有节省了的流量信息，单位为字节(byte)，在数据库中是raw - compress得到的
     * */
    public long getTotalSaveFlow() {
        Cursor cursor = null;
        long totalSaveFlow = 0L;
        rlock.lock();
        try {
            mSQLiteDatabase = mDbHelper.getWritableDatabase();

            /*
             * SQL 聚合函数,计算 raw - compress 的总和，
             * cursor中的查询结果从0开始以整数的形式表示需要查询的字段列
             */
            String sumTotalSaveFlow = "sum(raw - compress)";
            // Only rows with wifi_event_id = -1 count. Example: rows with raw 1000 / compress 600
            // and raw 500 / compress 500 give 400 + 0 = 400 bytes saved.
            String selection    = "wifi_event_id = -1";

            cursor = mSQLiteDatabase.query(
                    "NetAppFLowTable",
                    new String[] { sumTotalSaveFlow },selection,
                    null, null, null, null);

            // 获取查询到的流量信息
            if (cursor != null) {
                // An aggregate without GROUP BY always yields exactly one row, so moveToNext
                // succeeds even when nothing matches. In that case sum is NULL.
                if (cursor.moveToNext()) {
                    totalSaveFlow = cursor.getLong(0);
                }
            }

        } finally {
            if (null != cursor) {
                cursor.close();
            }
            rlock.unlock();
        }

        return totalSaveFlow;
    }

    /**
     * 获取所有已经使用了的流量信息，单位为字节(byte)
     * */
    public long getTotalUsedFlow() {
        Cursor cursor = null;
        long totalUsedFlow = 0L;
        rlock.lock();
        try {
            mSQLiteDatabase = mDbHelper.getWritableDatabase();

            // SQL 聚合函数,计算raw的总和
            String sumTotalUsedFlow = "sum(raw)";
            // Uses the same row filter as getTotalSaveFlow but sums raw alone. Example: the two
            // rows from that example give 1500.
            String selection        = "wifi_event_id = -1";

            cursor = mSQLiteDatabase.query(
                    "NetAppFLowTable",
                    new String[] {sumTotalUsedFlow}, selection, null, null, null, null);

            if (cursor != null)
                if (cursor.moveToNext())
                    totalUsedFlow = cursor.getLong(0);
        } finally {
            if (null != cursor)
                cursor.close();
            rlock.unlock();
        }

        return totalUsedFlow;
    }

    /**
     * 删除wifi热点的记录信息
     * */
    public void deleteWiFiInfo(final long id) {
        // Deletes at most one row, matched on _id through a bound argument. A missing id deletes
        // nothing and the transaction still commits.
        wlock.lock();
        try {
            closeDB();
            mSQLiteDatabase = mDbHelper.getWritableDatabase();
            mSQLiteDatabase.beginTransaction();
            try {
                mSQLiteDatabase.delete(
                        "WiFiInfoTable",
                        "_id=?", new String[] { String.valueOf(id) });

                mSQLiteDatabase.setTransactionSuccessful();
            } finally {
                mSQLiteDatabase.endTransaction();
            }
        } finally {
            wlock.unlock();
        }
    }

    /**
     * 删除wifi连接后的流量使用情况信息
     * */
    public void deleteWiFiEvent(long id) {
        // Matches on wifi_id, not _id, so one call removes every event row recorded under that id.
        // deleteWiFiInfo removes the WiFiInfoTable row by _id in a separate call and transaction.
        wlock.lock();
        try {
            closeDB();
            mSQLiteDatabase = mDbHelper.getWritableDatabase();
            mSQLiteDatabase.beginTransaction();
            try {
                mSQLiteDatabase.delete(
                        "WiFiEventTable",
                        "wifi_id=?",
                        new String[] { String.valueOf(id) });

                mSQLiteDatabase.setTransactionSuccessful();
            } finally {
                mSQLiteDatabase.endTransaction();
            }
        } finally {
            wlock.unlock();
        }

    }

    /**
     * 更新所有WiFi信息的加密信息
     *
     * @param secorityMode
     *            加密方式
     */
    public void updateEncrypt(int secorityMode) {
        wlock.lock();
        try {
            closeDB();
            mSQLiteDatabase = mDbHelper.getWritableDatabase();
            mSQLiteDatabase.beginTransaction();
            // With a null where clause and null arguments, update touches every row of
            // WiFiInfoTable; on an empty table nothing changes.
            try {
                // 将并发安全的操作通过事务来处理
                mSQLiteDatabase.update(
                        "WiFiInfoTable",
                        toUpdateAllWiFiInfoEncContentValues(secorityMode),
                        null, null);

                mSQLiteDatabase.setTransactionSuccessful();
            } finally {
                mSQLiteDatabase.endTransaction();
            }
        } finally {
            wlock.unlock();
        }
    }

    /**
     * 获取所有加密时间，返回值是秒
     *
     * @return 安全节省时间 (单位：秒)
     */
    public long getTotalEncTracksInSeconds() {
        Cursor cursor = null;
        rlock.lock();
        long securityTime = 0L;
        try {
            mSQLiteDatabase = mDbHelper.getWritableDatabase();

            // 获取总的安全加密时间
            String selection = "encrypted=?";

            // encrypted is compared with the bound argument "1". Example: two encrypted events
            // lasting 60 s and 120 s return 180, and events not marked 1 add nothing.
            cursor = mSQLiteDatabase.query("WiFiEventTable", new String[] {
                                           "sum(strftime('%s',finish) - strftime('%s',start))"
                                           },
                                           selection, new String[] { "1" }, null, null, null);

            if (cursor != null) {
                if (cursor.moveToNext()) {
                    // This result stays in seconds, unlike the per-day form, which stores the same
                    // difference in milliseconds.
                    securityTime = cursor.getLong(0);
                }
            }

        } finally {
            if (null != cursor)
                cursor.close();
            rlock.unlock();
        }

        return securityTime;
    }

    /**
     * 获取n天前那一天所有app的流量记录
     *
     *
     * @param prevDayNum
     *            n天前
     * @return  ArrayList<AppFlow> 当天各应用的流量情况
     */
    public List getOneDayAppFlowDetail(int prevDayNum) {
        List<AppFlow> appFlows;
        Cursor c = null;
        rlock.lock();
        try {
            mSQLiteDatabase = mDbHelper.getWritableDatabase();
            // 本函数专用于获取某一个特定日子的流量使用情况
            final Time time = new Time(TimeZone.getDefault().getID());
            // Example: prevDayNum = 1 steps back exactly 24 hours from now and takes that
            // instant's local date as the day to match, while prevDayNum = 0 matches today.
            time.setToNow();
            // The cast to long matters: 30 days is 2,592,000,000 ms, past the int limit of
            // 2,147,483,647.
            time.set(time.toMillis(true) - (long) prevDayNum * 24 * 3600 * 1000);
            // format3339(true) yields only the date, as YYYY-MM-DD, which is the same shape as the
            // strftime pattern it is compared with.
            final String preDateStr = time.format3339(true);

            // 按本地日期匹配记录
            final String selection = "strftime('%Y-%m-%d',timestamp , 'localtime') = '" + preDateStr + "'";
            // There is no wifi_event_id filter here, so WiFi and mobile records of that day are
            // both returned.
            c = mSQLiteDatabase.query("NetAppFLowTable",
                    VpnMasterContract.NetAppFlowContent.PROJECTION_ALL, selection, null,
                    null, null, null);

            if (c == null)
                return null;

            appFlows = new ArrayList<AppFlow>();
            while (c.moveToNext()) {
                appFlows.add(getAppFlowModel(c));
            }
            c.close();
            c = null;
        } finally {
            if (null != c)
                c.close();
            rlock.unlock();
        }

        return appFlows;
    }

    /**
     * 获取某应用今天在移动网络下的压缩后流量总和
     *
     * @param packageName : 应用包名
     *
     * @return 应用在今天的使用流量情况
     */
    public long getTodayFlow(String packageName) {
        long todayFlow = 0L;
        Cursor cursor = null;
        rlock.lock();
        try {
            // The date is today's date in the default time zone, which matches the 'localtime'
            // conversion applied to the stored timestamp.
            final Time time = new Time(TimeZone.getDefault().getID());
            time.setToNow();
            // 字符串格式的日期
            final String dateStr = time.format3339(true);

            // 计算
            final String selection = "strftime('%Y-%m-%d',timestamp , 'localtime') = '" + dateStr
                    + "' and wifi_event_id = -1  and package = '"
                    + packageName + "'";

            // 将省流量结果累加
            mSQLiteDatabase = mDbHelper.getWritableDatabase();
            // Sums compress, not raw, for one package's rows with wifi_event_id = -1 today.
            // Example: two rows with compress 300 and 200 give 500, and a package with no rows
            // gives a NULL sum.
            cursor = mSQLiteDatabase.query("NetAppFLowTable", new String[] {
                    "sum(compress)"
            }, selection, null, null, null,
                    null);

            if (cursor != null) {
                if (cursor.moveToNext()) {
                    todayFlow = cursor.getLong(0);
                }
            }
        } finally {
            if (null != cursor) {
                cursor.close();
            }
            rlock.unlock();
        }

        return todayFlow;
    }

    /**
     * 主界面折线图中，被点击应用某月使用流量情况(注：目前做统计最大值就是当前月份)
     *
     * @param packageName
     *            应用包名
     * @param prevDayNum
     *            一个月前（计算方法，当前时间被减去prevDayNum天）
     * @return AppFlow列表
     */
    public List getAppFlowOnMonth(final String packageName, final int prevDayNum) {
        final ArrayList<AppFlow> appFlows = new ArrayList<AppFlow>();
        Cursor c = null;
        // A negative day count returns an empty list without touching the database or the lock.
        if (prevDayNum < 0)
            return appFlows;
        this.rlock.lock();
        try {
            // Rows are limited to one package's rows with wifi_event_id = -1, from local midnight
            // prevDayNum days back until now, and are then grouped per day below.
            this.mSQLiteDatabase = this.mDbHelper.getWritableDatabase();
            final String selection = "datetime(timestamp,'localtime') between datetime('now','start of day','-"
                    + prevDayNum + " day') and datetime('now','localtime') and "
                    + "wifi_event_id = -1 and package = '"
                    + packageName + "'";
            // Column 1 is strftime('%s',timestamp), so each AppFlow's timestamp string holds epoch
            // seconds, the same form formatTimeStamp parses. The raw and compress columns hold the
            // day's sums, which keeps the order getAppFlowModel reads.
            final String[] projection = { "_id",
                    "strftime('%s',timestamp)",
                    "package",
                    "name",
                    "uid", "sum(raw) as raw", "sum(compress) as compress",
                    "wifi_event_id",
                    "app_flow_type" };

            // 对最近n天的数据进行一天一天的分组，并进行流量总和计算
            final String groupBy = "strftime('%Y-%m-%d',timestamp , 'localtime')";
            // Rows are grouped per local day. Columns that are not aggregated take their value
            // from one row of each day's group.
            c = this.mSQLiteDatabase.query(
                    "NetAppFLowTable", projection,
                    selection, null, groupBy, null,
                    null);
            if (c != null) {
                while (c.moveToNext()) {
                    final AppFlow localAppFlow = getAppFlowModel(c);
                    appFlows.add(localAppFlow);
                }
                c.close();
                c = null;
            }

            // The sort works on the in-memory list only. The query has no orderBy, so this
            // comparator alone fixes the order of the result.
            Collections.sort(appFlows, AppFlowComparatorFactory.get(5));
        } finally {
            if (null != c) {
                c.close();
            }
            this.rlock.unlock();
        }
        return appFlows;
    }

    /**
     * 获取用户自己定义的某些天内应用的流量使用情况
     * @param sortType
     *            排序方式
     * @param days
     *            这个是查询多少天内的记录
     * */
    public List getPeriodAppFlowDetail(final int sortType, final long days) {
        Cursor c = null;
        final ArrayList<AppFlow> appFlows = new ArrayList<AppFlow>();
        // A negative day count returns an empty list without locking, and days = 0 covers today
        // only.
        if (days < 0)
            return appFlows;
        this.rlock.lock();
        try {
            this.mSQLiteDatabase = this.mDbHelper.getWritableDatabase();
            // 查询时间间隔为n天
            final String selection = "datetime(timestamp,'localtime') between datetime('now','start of day','-"
                    + days + " day') and datetime('now','localtime') and "
                    + "wifi_event_id = -1";
            // Same column order as in getAppFlowOnMonth, so getAppFlowModel can read it. Grouping
            // by package gives one AppFlow per app, with raw and compress summed over the whole
            // window.
            final String[] projection = { "_id",
                    "strftime('%s',timestamp)",
                    "package",
                    "name",
                    "uid", "sum(raw) as raw", "sum(compress) as compress",
                    "wifi_event_id",
                    "app_flow_type" };

            // 按照应用包名分组
            final String groupBy = "package";

            // 获取同一个应用在n天内的流量总和
            c = this.mSQLiteDatabase.query(
                    "NetAppFLowTable", projection, selection, null, groupBy, null,
                    "timestamp desc");
            if (c != null) {
                while (c.moveToNext()) {
                    final AppFlow localAppFlow = getAppFlowModel(c);
                    appFlows.add(localAppFlow);
                }
                c.close();
                c = null;
            }
            // Collections.sort is stable, so rows with equal sort keys keep the 'timestamp desc'
            // order of the query.
            Collections.sort(appFlows, AppFlowComparatorFactory.get(sortType));
        } finally {
            if (null != c) {
                c.close();
            }
            this.rlock.unlock();
        }
        return appFlows;
    }

    /**
     * 插入VPN启动的开始流量信息
     *
     * @param mobileNetAppFlowIdentities
     *            移动网络流量开启时候的流量总使用情况，或应用使用起始流量
     */
    public void addMobileNetFlow(ArrayList mobileNetAppFlowIdentities) {
        // There is no emptiness check. An empty list commits an empty transaction, and a null list
        // throws inside the transaction, which is then rolled back.
        wlock.lock();
        try {
            closeDB();
            mSQLiteDatabase = mDbHelper.getWritableDatabase();
            mSQLiteDatabase.beginTransaction();
            try {
                for (Iterator iterator = mobileNetAppFlowIdentities
                        .iterator(); iterator.hasNext();) {
                    // Every reading inserts a new row, even when the package already has one.
                    // updateMobilenetFlow later extends only the newest of these rows, found by
                    // max(_id).
                    MobileNetAppFlowIdentify temp = (MobileNetAppFlowIdentify) iterator
                            .next();

                    // 将应用的总流量情况包装到ContentValues中
                    ContentValues values = new ContentValues();

                    // startFlow and endFlow both take the current reading, so the row's usage
                    // endFlow − startFlow starts at 0. It grows as later calls raise endFlow.
                    values.put("packageName",
                            temp.getPackageName());
                    values.put("uid",
                            temp.getUid());
                    values.put("startFlow",
                            temp.getFlowValue());
                    values.put("endFlow",
                            temp.getFlowValue());
                    values.put("flowType",
                            temp.getFlowType());

                    // 将应用的总流量情况写入数据库表
                    mSQLiteDatabase.insert(
                            "DisMobileNetFlowTable", null, values);

                }
                mSQLiteDatabase.setTransactionSuccessful();
            } finally {
                mSQLiteDatabase.endTransaction();
            }
        } finally {
            wlock.unlock();
        }
    }

    /**
     * VPN启动的流量持续插入
     *
     * @param mobileNetAppFlowIdentities
     *            启用VPN之后的流量总使用情况
     */
    public void updateMobilenetFlow(final ArrayList mobileNetAppFlowIdentities) {
        wlock.lock();
        Cursor cursor = null;
        try {
            closeDB();
            mSQLiteDatabase = mDbHelper.getWritableDatabase();
            /*
             * 通过使用map集合的方式，首先来维护包名对应的主键
             */
            final HashMap primaryIds = new HashMap(mobileNetAppFlowIdentities.size());
            // Ids are looked up before the transaction opens. max(_id) picks the newest row of
            // each package, so only that row is ever extended.
            for (Iterator iterator = mobileNetAppFlowIdentities.iterator(); iterator
                    .hasNext();) {
                // Duplicate package names share one map entry, so all their readings update the
                // same row in turn and the last flow value stays. A package with no row yet is
                // inserted once for each occurrence, because the map is not updated as rows are
                // inserted.
                MobileNetAppFlowIdentify temp = (MobileNetAppFlowIdentify) iterator
                        .next();
                try {
                    // 首先从移动流量使用统计表中找到该包名的已经插入的最大一条记录数
                    cursor = mSQLiteDatabase
                            .rawQuery(
                                    "select max(_id) from DisMobileNetFlowTable where packageName = '"
                                            + temp.getPackageName() + "'",
                                    null);
                    if (cursor != null) {
                        // 没有记录时max(_id)为NULL，此时不记录主键
                        if (cursor.moveToNext() && !cursor.isNull(0)) {
                            // 记录该包名最新一条记录的主键
                            primaryIds.put(temp.getPackageName(), cursor.getInt(0));
                        }
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }

            // The id lookups above finish before this transaction begins. A failure from here on
            // rolls back only the inserts and updates.
            mSQLiteDatabase.beginTransaction();
            try {
                MobileNetAppFlowIdentify temp = null;

                // 在循环外创建，循环内复用
                ContentValues contentValues = new ContentValues();

                // 之后处理每一个应用
                for (Iterator iterator = mobileNetAppFlowIdentities.iterator(); iterator
                        .hasNext();) {

                    temp = (MobileNetAppFlowIdentify) iterator.next();

                    final Integer primaryId = (Integer) primaryIds.get(temp.getPackageName());

                    // A new row gets equal startFlow and endFlow, as in addMobileNetFlow, so its
                    // usage starts at 0. contentValues.clear keeps the previous package's values
                    // from carrying over.
                    if (null == primaryId) {
                        // 没有记录，则插入一条新的记录
                        contentValues.clear();
                        contentValues.put(
                                "packageName",
                                temp.getPackageName());

                        contentValues.put(
                                "uid",
                                temp.getUid());

                        contentValues.put(
                                "startFlow",
                                temp.getFlowValue());

                        contentValues.put(
                                "endFlow",
                                temp.getFlowValue());

                        contentValues.put(
                                "flowType",
                                temp.getFlowType());

                        // 插入新的应用记录
                        mSQLiteDatabase
                                .insert("DisMobileNetFlowTable",
                                        null, contentValues);
                    } else {
                        // 已有记录，只需要对结束流量值进行更新即可
                        if (temp.getFlowType() == 0) {
                            // Only a type-0 reading changes flowType. A row once set to 0 keeps
                            // it, and a non-zero type is only ever written on insert.
                            mSQLiteDatabase.execSQL("update "
                                    + "DisMobileNetFlowTable"
                                    + " set "
                                    + "endFlow"
                                    + " = " + temp.getFlowValue() + " , "
                                    + "flowType"
                                    + " = 0 , "
                                    + "finishTime"
                                    + "= CURRENT_TIMESTAMP where "
                                    + "_id"
                                    + " = " + primaryId);

                        } else {
                            // Both update branches stamp finishTime with CURRENT_TIMESTAMP,
                            // SQLite's UTC date-time. getUsedFlow turns it back into epoch seconds
                            // with strftime('%s') to compare it with the current time. Example:
                            // startFlow 1000 and a new endFlow of 1500 give a usage of 500.
                            mSQLiteDatabase.execSQL("update "
                                    + "DisMobileNetFlowTable"
                                    + " set "
                                    + "endFlow"
                                    + " = " + temp.getFlowValue() + " , "
                                    + "finishTime"
                                    + "= CURRENT_TIMESTAMP where "
                                    + "_id"
                                    + " = " + primaryId);
                        }
                    }
                }
                mSQLiteDatabase.setTransactionSuccessful();
            } finally {
                // The map is cleared in finally, before endTransaction, whether or not the batch
                // committed. The map is local, so this only drops its references early.
                primaryIds.clear();
                mSQLiteDatabase.endTransaction();
            }
        } finally {
            wlock.unlock();
        }
    }

    /**
     * 通过用户自定义的参数计算n分钟内应用可用流量的总使用情况
     *
     * @param packageName
     *            需要计算流量的应用包名
     * @param minutes
     *            设定的时间间隔（分钟）
     */
    public long getUsedFlow(String packageName, long minutes) {
        long accUsedFlow = 0L;
        // n分钟前的时间（单位：秒）
        final long startTime = System.currentTimeMillis() / 1000 - 60 * minutes;
        Cursor c = null;
        rlock.lock();
        try {
            mSQLiteDatabase = mDbHelper.getWritableDatabase();

            // 限定时间，只需要查询最近n分钟内该包名的流量使用情况
            final String selection = "strftime('%s',"
                    + "finishTime"
                    + ") > " + startTime + " and "
                    + "packageName" + " = '"
                    + packageName + "'";

            // 累加该包名当前应用使用的移动网络流量
            final String[] projection = new String[] { "sum(endFlow - startFlow)" };

            // A row counts in full, endFlow − startFlow, once its finishTime falls in the window,
            // however early its startFlow was taken. A row whose finishTime is NULL makes strftime
            // return NULL, fails the comparison and is left out. Example: rows of 1000→1500 and
            // 200→200 give 500.
            c = mSQLiteDatabase
                    .query("DisMobileNetFlowTable", projection,
                            selection, null, null, null, null);
            if (c != null) {
                if (c.moveToNext()) {
                    accUsedFlow = c.getLong(0);
                }
            }
        } finally {
            if (c != null) {
                c.close();
            }
            rlock.unlock();
        }

        return accUsedFlow;
    }

    public void addMobileNetAppFlow(ArrayList flows) {
        wlock.lock();
        Cursor cursor = null;
        // -1 marks that no total was found. It stays -1 when the cursor is null, has no row, or
        // when max(_id) is NULL because the totals table is empty.
        long totalId = -1;
        try {
            // The handle is closed and reopened before the id lookup, so the lookup and the
            // inserts use the same new handle.
            closeDB();
            mSQLiteDatabase = mDbHelper.getWritableDatabase();

            /*
             * 通过游标将最新一条轮询总记录的主键拿出来
             * */
            try {
                cursor = mSQLiteDatabase.rawQuery(
                        "select max(_id) from novpnmobiletotalflowtable", null);
                if (cursor != null) {
                    if (cursor.moveToNext() && !cursor.isNull(0)) {
                        totalId = cursor.getLong(0);
                    }
                } else {
                    totalId = -1;
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            // Detail rows are written only when a total record id was found. Each row is tagged
            // with the newest total record's id, and the same id is stored back into each flow
            // object.
            if (totalId != -1) {
                mSQLiteDatabase.beginTransaction();
                try {
                    // One ContentValues object is reused and cleared for each flow, so no column
                    // carries over between packages.
                    ContentValues mobileNetFlowContentValues = new ContentValues();

                    for (Iterator iterator = flows.iterator(); iterator
                            .hasNext();) {

                        // 需要插入的数据
                        NoVpnMobileAppFlow temp = (NoVpnMobileAppFlow) iterator.next();
                        mobileNetFlowContentValues.clear();
                        // The id is stored into the flow object before its row is inserted. It is
                        // therefore set even when insert fails and returns -1.
                        temp.setTotalTId(totalId);

                        mobileNetFlowContentValues.put(
                                "packageName",
                                temp.getPackageName());

                        mobileNetFlowContentValues.put("uid",
                                temp.getUid());

                        mobileNetFlowContentValues.put(
                                "startFlow",
                                temp.getStartFlow());

                        mobileNetFlowContentValues.put(
                                "endFlow",
                                temp.getEndFlow());

                        mobileNetFlowContentValues.put(
                                "flowType",
                                temp.getFlowType());

                        // 记录该条记录所属的总记录主键
                        mobileNetFlowContentValues.put(
                                "totaltableid",
                                totalId);

                        // Unlike updateMobileNetAppFlow, this inserts one new detail row per flow,
                        // even when the package already has a row under the same total.
                        mSQLiteDatabase.insert("novpnmobileflowtable",
                                null, mobileNetFlowContentValues);
                    }
                    mSQLiteDatabase.setTransactionSuccessful();
                } finally {
                    mSQLiteDatabase.endTransaction();
                }
            }
        } finally {
            wlock.unlock();
        }
    }

    public void updateMobileNetAppFlow(ArrayList flows) {
        wlock.lock();
        Cursor cursor = null;
        try {
            closeDB();
            mSQLiteDatabase = mDbHelper.getWritableDatabase();

            /*
             * 通过游标将最新一条轮询总记录的主键拿出来
             */
            long totalId = 0;
            try {
                cursor = mSQLiteDatabase.rawQuery(
                        "select max(_id) from novpnmobiletotalflowtable", null);
                if (cursor != null) {
                    if (cursor.moveToNext()) {
                        totalId = cursor.getLong(0);
                    }
                } else {
                    totalId = 0;
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            // 0 means no total record was found. The table names here differ only in case from
            // those used elsewhere; SQLite matches table names case-insensitively, so they name
            // the same tables.
            if (totalId != 0) {
                // pk maps each package name to the _id of a detail row under the newest total. The
                // lookups run before the transaction, with one query per flow.
                final HashMap pk = new HashMap();
                final String sql = "select _id from NOVPNMOBILEFLOWTABLE"
                        + " where totaltableid"
                        + " = " + totalId
                        + " and packageName"
                        + " = '";

                for (final Iterator iterator = flows.iterator(); iterator.hasNext();) {
                    final NoVpnMobileAppFlow repeatQueryApp = (NoVpnMobileAppFlow) iterator
                            .next();
                    try {
                        cursor = mSQLiteDatabase.rawQuery(
                                sql + repeatQueryApp.getPackageName() + "'", null);
                        if (cursor != null) {
                            // The query has no order. When a package has several detail rows under
                            // this total, the first row returned is the one that gets updated.
                            if (cursor.moveToNext()) {
                                // 记录该包名在当前总记录下的明细主键
                                pk.put(repeatQueryApp.getPackageName(), cursor.getLong(0));
                            }
                        }
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                }

                mSQLiteDatabase.beginTransaction();
                try {
                    NoVpnMobileAppFlow temp = null;

                    for (Iterator iterator = flows.iterator(); iterator
                            .hasNext();) {

                        // 需要插入的数据
                        temp = (NoVpnMobileAppFlow) iterator.next();
                        // The stored value is a Long from cursor.getLong, which matches this cast.
                        // A package missing from pk gets a new detail row tagged with the newest
                        // totalId. Repeated packages in one list behave as they do in
                        // updateMobilenetFlow.
                        Long updateRecord = (Long) pk.get(temp.getPackageName());

                        if (null == updateRecord) {

                            // A new row takes both startFlow and endFlow from the flow object,
                            // whereas updateMobilenetFlow starts a new row with equal values.
                            mSQLiteDatabase.execSQL("insert into NOVPNMOBILEFLOWTABLE"
                                    + " ("
                                    + "packageName , "
                                    + "uid , "
                                    + "startFlow , "
                                    + "endFlow , "
                                    + "flowType , "
                                    + "totaltableid"
                                    + ")"
                                    + " values(? , ? , ? , ? , ? , ?)"
                                    ,new Object[] {
                                    temp.getPackageName() , temp.getUid() ,
                                    temp.getStartFlow() , temp.getEndFlow() ,
                                    temp.getFlowType() ,
                                    totalId });

                        } else {
                            // 已有记录，只需要对结束流量值进行更新即可
                            if (temp.getFlowType() == 0) {

                                // Same flowType rule as updateMobilenetFlow: only a type-0 reading
                                // rewrites flowType, and other readings move endFlow alone.
                                final String dynamicSql = "update NOVPNMOBILEFLOWTABLE"
                                        + " set "
                                        + "endFlow = ? , "
                                        + "flowType = ?"
                                        + " where _id = " + updateRecord;


                                mSQLiteDatabase.execSQL(dynamicSql
                                        ,new Object[] {
                                        temp.getEndFlow(), temp.getFlowType()
                                        });

                            } else {

                                final String dynamicSql = "update NOVPNMOBILEFLOWTABLE"
                                        + " set "
                                        + "endFlow = ?"
                                        + " where _id = " + updateRecord;

                                mSQLiteDatabase.execSQL(dynamicSql, new Object[] {
                                        temp.getEndFlow()
                                });

                            }
                        }
                    }
                    mSQLiteDatabase.setTransactionSuccessful();
                } finally {
                    mSQLiteDatabase.endTransaction();
                }
            }
        } finally {
            wlock.unlock();
        }
    }

    /**
     * Inserts one new total row. By _id it becomes the newest total, so addMobileNetAppFlow and
     * updateMobileNetAppFlow attach detail rows to it until the next total is added.
     */
    public void addTotalMobileNetFlow(final NoVpnMobileTotalFlow totalFlow) {
        this.wlock.lock();
        try {
            this.closeDB();
            this.mSQLiteDatabase = this.mDbHelper.getWritableDatabase();
            this.mSQLiteDatabase.beginTransaction();
            try {
                final String sql = "insert into novpnmobiletotalflowtable ("
                        + "totalstartflow , "
                        + "totalendflow) values (? , ?)";
                // totalendflow is bound to getEndTime(), and updateTotalMobileNetFlow binds the
                // same getter.
                this.mSQLiteDatabase.execSQL(sql,
                        new Object[] { totalFlow.getStartTotalFlow(),
                                totalFlow.getEndTime() });
                this.mSQLiteDatabase.setTransactionSuccessful();
            } finally {
                this.mSQLiteDatabase.endTransaction();
            }
        } finally {
            this.wlock.unlock();
        }
    }

    /**
     * Moves the newest total forward: totalendflow takes the bound value, and finishTime becomes
     * datetime('now'), SQLite's current UTC time, which getNoVpnMobileAppFlow and
     * getTodayNoVpnAppBackFlow filter on. When no total exists yet, it adds one instead.
     */
    public void updateTotalMobileNetFlow(NoVpnMobileTotalFlow totalFlow) {
        wlock.lock();
        Cursor cursor = null;
        try {
            closeDB();

            long totalId = 0;
            mSQLiteDatabase = mDbHelper.getWritableDatabase();

            try {
                cursor = mSQLiteDatabase.rawQuery(
                        "select max(_id) from novpnmobiletotalflowtable", null);

                if (cursor != null) {
                    if (cursor.moveToNext()) {
                        totalId = cursor.getLong(0);
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            // 0 means no total was found. Only the newest total by _id is ever updated, so earlier
            // totals keep their last finishTime.
            if (totalId != 0) {
                mSQLiteDatabase = mDbHelper.getWritableDatabase();
                mSQLiteDatabase.beginTransaction();
                try {
                    final String sql = "update "
                            + "novpnmobiletotalflowtable" + " set "
                            + "totalendflow"
                            + " = ? , "
                            + "finishTime"
                            + " = " + "datetime('now') where _id = " + totalId;
                    mSQLiteDatabase.execSQL(sql, new Object[] { totalFlow
                            .getEndTime() });
                    mSQLiteDatabase.setTransactionSuccessful();
                } finally {
                    mSQLiteDatabase.endTransaction();
                }
            } else {
                // addTotalMobileNetFlow takes the write lock again. This works only because the
                // write lock of ReentrantReadWriteLock can be re-entered by the thread that holds
                // it. It also closes and reopens the handle opened above.
                addTotalMobileNetFlow(totalFlow);
            }
        } finally {
            wlock.unlock();
        }
    }

    /**
     * Sums endFlow − startFlow over one package's detail rows that belong to totals finishing
     * within the last minutes minutes.
     */
    public long getNoVpnMobileAppFlow(String packageName, int minutes) {
        long usedFlow = 0;
        Cursor cursor = null;
        rlock.lock();
        try {
            // minutes = 10 gives a cutoff of now − 600 seconds.
            long currentStartTime = System.currentTimeMillis() / 1000 - (minutes * 60);
            long min, max = -1;
            min = -1;

            mSQLiteDatabase = mDbHelper.getWritableDatabase();

            // 统计出所有在该时间段内使用的流量记录主键
            final String selection = "select min(_id) , max(_id) from novpnmobiletotalflowtable"
                    + " where " + "strftime('%s',finishTime) > "
                    + currentStartTime;

            try {

                // Takes min(_id) and max(_id) over the totals that finished within the window.
                // When none match, both are NULL and the isNull check keeps min at -1.
                cursor = mSQLiteDatabase.rawQuery(selection, null);
                if (cursor != null) {
                    if (cursor.moveToNext() && !cursor.isNull(0)) {
                        min = cursor.getLong(0);
                        max = cursor.getLong(1);
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            // Returning here still runs the finally block, so the read lock is released.
            if (min == -1) {
                // 没有符合条件的总记录
                return 0;
            }

            // 最后计算流量明细
            final String selectFlowSql = max != min ? "select sum(endFlow - startFlow)"
                    + " from novpnmobileflowtable"
                    + " where packageName"
                    + " = ? and "
                    + " totaltableid"
                    + " between " + min + " and " + max :
                    "select sum(endFlow - startFlow)"
                    + " from novpnmobileflowtable"
                    + " where packageName"
                    + " = ? and "
                    + " totaltableid"
                    + " = " + max
            ;


            // Every detail row of the package whose totaltableid lies from min to max, inclusive,
            // is counted. Example: matching totals 7 and 9 sum the rows under 7, 8 and 9. When
            // only one total matches, the equality form is used, which selects the same rows that
            // between would.
            try {
                cursor = mSQLiteDatabase.rawQuery(selectFlowSql,
                        new String[] { String.valueOf(packageName) });
                if (cursor != null) {
                    if (cursor.moveToNext()) {
                        usedFlow = cursor.getLong(0);
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

        } finally {
            rlock.unlock();
        }
        return usedFlow;
    }

    /**
     * Sums today's back flow for one package. Totals that finished today are kept only if the
     * midpoint of their start and finish falls on today's local date. For each kept total, the
     * package's flowType = 1 detail rows are summed.
     */
    public long getTodayNoVpnAppBackFlow(final String packageName) {
        long backFlow;
        backFlow = 0L;
        Cursor cursor = null;
        rlock.lock();
        try {
            List<Long> timeIds = null;

            final Time time = new Time(TimeZone.getDefault().getID());
            time.setToNow();
            // nowDate is today's local date as YYYY-MM-DD. It is used both in the SQL and in the
            // midpoint comparison below.
            final String nowDate = time.format3339(true);

            mSQLiteDatabase = this.mDbHelper.getWritableDatabase();

            // This keeps totals that finished today; the midpoint check below narrows them
            // further.
            final String sql = "select _id , strftime('%s' , startTime) , strftime('%s' , finishTime) from novpnmobiletotalflowtable"
                    + " where date(finishTime , 'localtime') = " + converToQueryStr(nowDate);

            try {
                cursor = mSQLiteDatabase.rawQuery(sql, null);

                if (cursor != null) {

                    final int count = cursor.getCount();
                    timeIds = new ArrayList<Long>(count);
                    // Formats in the default time zone, the same zone the Time above uses, so
                    // nowDate and the formatted midpoint compare as like strings.
                    final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    final Date date = new Date();
                    while (cursor.moveToNext()) {
                        // Both columns are epoch seconds from strftime, scaled to milliseconds for
                        // Date. Example in local time: a total from 23:00 yesterday to 01:00 today
                        // has its midpoint at 00:00 today and is kept, while one from 22:00 to
                        // 01:00 has its midpoint at 23:30 yesterday and is skipped.
                        long startTime = 1000 * cursor.getLong(1);
                        long finishTime = 1000 * cursor.getLong(2);
                        // 记录按起止时间的中值归属到某一天，只保留中值落在今天的总记录主键
                        date.setTime((startTime + finishTime) / 2);
                        if (nowDate.equals(simpleDateFormat.format(date))) {
                            timeIds.add(cursor.getLong(0));
                        }
                    }
                }

            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            // timeIds stays null only when the cursor was null, and the result stays 0 when no
            // total qualifies.
            if (timeIds != null && timeIds.size() > 0) {
                long flowSum = 0L;
                for (Long timeId : timeIds) {
                    // 统计该包名在该总记录下 flowType = 1 的明细流量
                    String selectFlowSql = "select sum(endFlow - startFlow) as totalSum from novpnmobileflowtable"
                            + " where totaltableid"
                            + " = " + timeId + " and flowType = 1 "
                            + "and packageName = "
                            + converToQueryStr(packageName);

                    try {
                        // Runs one query per kept total. Each total's sum is clipped at zero
                        // before it is added, so a negative total does not cancel a positive one.
                        // Example: sums of 300, −50 and 0 give 300.
                        cursor = mSQLiteDatabase.rawQuery(selectFlowSql, null);
                        if (cursor != null) {
                            if (cursor.moveToNext()) {

                                long tempSum = cursor.getLong(0);

                                // 这种查询可能会出现负数情况，必须过滤掉
                                if (tempSum > 0) {
                                    flowSum += tempSum;
                                }
                            }
                        }
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                }
                backFlow += flowSum;
            }

        } finally {
            rlock.unlock();
        }
        return backFlow;
    }

    /**
     * Fills appFlows, keyed by package name, with each package's flow since a start date and the
     * part of that flow with a non-zero flowType.
     */
    public HashMap getMonthAppTotalFlowInfosOnNoVpn(List packageNames, HashMap appFlows) {
        Cursor cursor = null;
        rlock.lock();
        try {

            // TimeUtils supplies how many days back the start date lies. The value is a long, so
            // postDayNum * 24 * 3600 * 1000 is computed in long. Example: postDayNum = 3 moves the
            // time three days back and keeps that local date.
            final long postDayNum = TimeUtils.getCurrentMonthPostDay();

            final Time time = new Time(TimeZone.getDefault().getID());
            time.setToNow();

            // 计算出统计的起始日期
            time.set(time.toMillis(true) - postDayNum * 24 * 3600 * 1000);
            final String afterDateStr = time.format3339(true);

            mSQLiteDatabase = mDbHelper.getWritableDatabase();

            final Iterator iterator = packageNames.iterator();

            while (iterator.hasNext()) {

                final String packageName = (String) iterator.next();

                // Each detail row is joined to its total record and filtered by the total's start
                // date. The >= comparison on YYYY-MM-DD strings works because that format sorts
                // lexically in date order.
                final String sql = "select (endflow - startflow) as flow , flowType"
                        + " from novpnmobileflowtable , NoVpnMobileTotalFlowTable"
                        + " where novpnmobileflowtable.totaltableid"
                        + " = NoVpnMobileTotalFlowTable._id and "
                        + "packagename = ? "
                        + "and date(startTime,'localtime') >= ?";

                try {
                    cursor = this.mSQLiteDatabase.rawQuery(sql,
                            new String[] { packageName, afterDateStr });

                    if (cursor != null) {
                        MonthAppFlowStatistics totalFlow = null;

                        // Totals are added onto any entry already in the caller's map. Calling
                        // twice with the same map and packages counts the same rows twice.
                        totalFlow = (MonthAppFlowStatistics) appFlows.get(packageName);

                        if (null == totalFlow) {
                            totalFlow = new MonthAppFlowStatistics(packageName);
                        }

                        // 开始采集信息
                        while (cursor.moveToNext()) {
                            // Differences are added even when they are negative, unlike
                            // getTodayNoVpnAppBackFlow, which drops non-positive per-total sums.
                            long tempFlow = cursor.getLong(0);
                            totalFlow.setMonthTotalFlow(totalFlow.getMonthTotalFlow() + tempFlow);

                            // Any non-zero flowType counts as back flow here, while
                            // getTodayNoVpnAppBackFlow counts only flowType = 1. The two agree
                            // only while flowType stays 0 or 1.
                            if (cursor.getInt(1) != 0) {
                                totalFlow.setMonthTotalBackFlow(tempFlow + totalFlow.getMonthTotalBackFlow());
                            }
                        }

                        // The entry is put even when the cursor has no rows, so every requested
                        // package ends up in the map, with zero totals if it is new. The caller's
                        // map is filled in place and also returned.
                        appFlows.put(packageName, totalFlow);
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }

            }

            return appFlows;
        } finally {
            rlock.unlock();
        }
    }

    /**
     * Lists every detail row of the totals that started on one local date, dateNum days back, as
     * AppFlow objects.
     */
    public List getOneDayAllAppFlowDetailOnNoVpn(final int dateNum) {
        Cursor cursor = null;
        rlock.lock();
        try {
            final Time time = new Time(TimeZone.getDefault().getID());

            // dateNum = 1 points exactly 24 hours back. The cast keeps large day counts from
            // overflowing int.
            final long before_time = System.currentTimeMillis() - (long) dateNum * 24 * 3600 * 1000;

            time.set(before_time);
            // The date is formatted as YYYY-MM-DD in the default zone and compared with
            // date(startTime,'localtime'). Example: dateNum = 0 is today, and dateNum = 1 is the
            // local date of the instant 24 hours ago.
            final String dateStr = time.format3339(true);

            mSQLiteDatabase = mDbHelper.getWritableDatabase();

            // Each row joins a detail row to its total and carries the total's start time as epoch
            // seconds, which becomes the AppFlow timestamp string.
            final String sql = "select packageName , uid , (endflow - startflow)" +
                    " as flow , flowType , strftime('%s' , " +
                    "NoVpnMobileTotalFlowTable.startTime) "
                    + "as startTime from "
                    + "novpnmobileflowtable , "
                    + "NoVpnMobileTotalFlowTable"
                    + " where "
                    + "novpnmobileflowtable.totaltableid"
                    + " = NoVpnMobileTotalFlowTable._id"
                    + " and date("
                    + "startTime"
                    + " , 'localtime') = "
                    + converToQueryStr(dateStr);

            // A raw List of AppFlow objects. It stays empty, not null, when the cursor is null or
            // no row has a non-zero flow.
            final List appFlowList = new ArrayList();

            try {
                cursor = mSQLiteDatabase.rawQuery(sql, null);
                if (cursor != null) {
                    while (cursor.moveToNext()) {

                        // 跳过流量为0的记录
                        long tempFlow = cursor.getLong(2);
                        // Zero-flow rows are skipped, but negative ones are kept.
                        if (tempFlow != 0) {
                            final String packageName = cursor.getString(0);
                            final long uid = cursor.getLong(1);

                            final int tempType = cursor.getInt(3);

                            // The AppFlow gets id 0, an empty name, wifi_event_id -1 and the flow
                            // as both raw and compress, so raw − compress is 0 for these rows.
                            String timeStr = cursor.getString(4);

                            // 组装成AppFlow对象
                            appFlowList.add(
                                    new AppFlow(0, timeStr, packageName, "",
                                            uid, tempFlow, tempFlow, -1, tempType));
                        }
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            return appFlowList;

        } finally {
            rlock.unlock();
        }
    }

    /**
     * Wraps str in SEMICOLON, a single-quote character, on both sides so it can sit in raw SQL as
     * a string literal. It is used for the dates and the package name compared in the no-VPN
     * queries.
     */
    private static String converToQueryStr(String str) {
        return SEMICOLON + str + SEMICOLON;
    }

    private static final String QUOTATION_TRANSFERRED = "&#8243";
    private static final String QUOTATION = "\"";
    private static final String SEMICOLON = "'";
    private static final String SEMICOLON_TRANSFERRED = "&#8242";

    /**
     * Exceptions from close are swallowed. The field keeps the closed instance, so every caller
     * reopens it right after. Callers hold the write lock.
     */
    private void closeDB() {
        // Only a non-null handle is closed, so before the first open this does nothing.
        if (null != mSQLiteDatabase) {
            try {
                mSQLiteDatabase.close();
            } catch (Exception e) {
            }
        }
    }
}
