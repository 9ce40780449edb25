/*
 * Counts blocked network attempts per app and keeps each record in two places. One is a pending
 * list that is flushed to the database in batches. The other is an in-memory cache keyed by a
 * date-only day string, then by package name, which keeps summed counts for the current day only.
 * The constructor loads today's rows from the database and starts a background HandlerThread. The
 * work it requests is tagged by the comments: message 3 to clear past data, message 2 to write the
 * database now, and message 1 as a timer sent 15 minutes later. Network and VPN changes trigger an
 * immediate write, and the static run* methods give access to the private clear, write and timer
 * steps.
 */
package com.qihoo.vpnmaster.service.appintercept;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.HandlerThread;
import android.text.format.Time;

import com.qihoo.vpnmaster.db.AppInterceptLogDBHelper;
import com.qihoo.vpnmaster.model.AppFlowInterceptRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AppInterceptLogHandler;

public class AppInterceptLogControl {

    private Context context;
    private PackageManager pm;
    private final static boolean DEBUG = false; //是否调试log

    private HandlerThread handlerThread;
    /**
     * Set to null by stopTimer. Every sender checks for null first, so no messages are sent after
     * a stop.
     */
    volatile AppInterceptLogHandler writeHandler = null; //写db线程的Handler

    private AppInterceptLogDBHelper dbHelper;

    //最近一次网络连接状态
    private boolean lastNetConnected = true;

    /**
     * 15 * 60 * 1000 = 900000 ms, which is the delay of the timed database write.
     */
    private final static long DELAYMILLIS = 15 * 60 * 1000;

    /**
     * Copies of added records that have not been written yet. They are appended by callers and
     * drained by writeCacheToDB.
     */
    private CopyOnWriteArrayList appInterceptRecords = new CopyOnWriteArrayList();

    /**
     * Maps a day string to a ConcurrentHashMap of package name to a summed record. The HashMap
     * passed in is empty, so the cache starts with no entries.
     */
    private ConcurrentHashMap dayAndAppInterceptRecordMapCache = new ConcurrentHashMap(new HashMap());

    public AppInterceptLogControl(Context context) {
        super();
        // The application context is kept so this long-lived object does not hold a shorter-lived
        // one.
        this.context = context.getApplicationContext();
        pm = this.context.getPackageManager();
        this.dbHelper = new AppInterceptLogDBHelper(this.context);
        //初始化当天拦截数据
        initAppInterceptDate();

        // The thread must be started before getLooper, because the handler needs its looper.
        handlerThread = new HandlerThread("AppInterceptLogControl-write db");
        handlerThread.start();
        writeHandler = new AppInterceptLogHandler(this, handlerThread.getLooper());
        //清除过去的数据
        writeHandler.sendEmptyMessage(3);

        //开启定时器写db
        startTimerWriteDB();
    }

    /**
     * The day key is the date-only RFC 3339 form. The cache is replaced only when the database
     * returns rows. Null rows are skipped, and for a repeated package the later row wins.
     */
    private void initAppInterceptDate() {
        Time time = new Time(TimeZone.getDefault().getID());
        time.setToNow();
        String day = time.format3339(true);
        List list = dbHelper.queryTodayInterceptAppDetail();
        if (list != null && list.size() > 0) {
            dayAndAppInterceptRecordMapCache.clear();

            ConcurrentHashMap<String, AppFlowInterceptRecord> appInterceptRecordMap = new ConcurrentHashMap<String, AppFlowInterceptRecord>();
            AppFlowInterceptRecord record;
            for (AppFlowInterceptRecord recordItem : (List<AppFlowInterceptRecord>) list) {
                record = recordItem;
                if (record != null) {
                    appInterceptRecordMap.put(record.getPackageName(), record);
                }
            }
            dayAndAppInterceptRecordMapCache.put(day, appInterceptRecordMap);
        }
    }

    /**
     * 监听网络状态
     */
    public void processNetChanged(boolean isConnected) {
        // Acts only on a change of state. Because the initial value is true, the first report of a
        // disconnect triggers a write.
        if (lastNetConnected != isConnected) {
            //连接状态发生变化
            lastNetConnected = isConnected;

            if (!isConnected && writeHandler != null) {
                //通知写DB(往写DB的异步消息)
                writeHandler.sendEmptyMessage(2);
            }
        }
    }


    //监听vpn开关状态
    public void processVpnSwitchChanged(boolean status) {
        //立刻写db
        if (!status && writeHandler != null) {
            // Turning the VPN off flushes the pending records at once. Turning it on does nothing
            // here.
            writeHandler.sendEmptyMessage(2);
        }
    }


    //监听屏幕开关
    public void processScreenOnChanged(boolean status) {

    }


    private void clearPastDateLog() {
        if (dbHelper != null) {
            dbHelper.deletePastDateAppInterceptRecord();
        }
    }

    /**
     * 添加拦截记录
     *
     * @param appFlowInterceptRecord
     */
    public void addRecordToCache(AppFlowInterceptRecord appFlowInterceptRecord) {
        if (appInterceptRecords != null) {
            // A copy is queued, because the cache below may sum later counts into the record it keeps.
            appInterceptRecords.add(new AppFlowInterceptRecord(appFlowInterceptRecord.getPackageName(), appFlowInterceptRecord.getUid(),
                    appFlowInterceptRecord.getLabel(), appFlowInterceptRecord.getInterceptCount(), appFlowInterceptRecord.getTime()));
        }

        //缓存处理
        Time time = new Time(TimeZone.getDefault().getID());
        // The day comes from the record's own time in the default time zone, not from the current
        // clock.
        time.set(appFlowInterceptRecord.getTime());
        //得到对应天数的拦截日志map
        String key = time.format3339(true);
        ConcurrentHashMap dayAndAppInterceptRecordMap = dayAndAppInterceptRecordMapCache;
        ConcurrentHashMap<String, AppFlowInterceptRecord> appInterceptRecordMap;
        appInterceptRecordMap = (ConcurrentHashMap<String, AppFlowInterceptRecord>) dayAndAppInterceptRecordMap.get(key);
        if (appInterceptRecordMap == null) {
            appInterceptRecordMap = new ConcurrentHashMap<String, AppFlowInterceptRecord>();
            dayAndAppInterceptRecordMap.put(key, appInterceptRecordMap);
        }
        // The first record for a package is stored as the object passed in. Later records for the
        // same package and day add to it. For example, counts 3 then 2 leave 5, with the time of
        // the second record.
        if (appInterceptRecordMap.size() == 0) {
            appInterceptRecordMap.put(appFlowInterceptRecord.getPackageName(), appFlowInterceptRecord);
        } else {
            AppFlowInterceptRecord record = appInterceptRecordMap.get(appFlowInterceptRecord.getPackageName());
            if (record == null) {
                appInterceptRecordMap.put(appFlowInterceptRecord.getPackageName(), appFlowInterceptRecord);
            } else {
                record.setInterceptCount(record.getInterceptCount() + appFlowInterceptRecord.getInterceptCount());
                //同一天，时间只保留最新的一次
                record.setTime(appFlowInterceptRecord.getTime());
            }
        }

        //只保留当天的数据
        Set<String> keySet = dayAndAppInterceptRecordMap.keySet();
        if (keySet != null && keySet.size() > 0) {
            // The keys are copied so that removals do not act on the live key view while it is
            // being iterated.
            Set<String> keySetTmp = new HashSet<String>(keySet);
            for (String day : keySetTmp) {
                if (!key.equals(day)) {
                    //不是查询的当天,把key对应的map移除
                    dayAndAppInterceptRecordMap.remove(day);
                    if (writeHandler != null) {
                        writeHandler.sendEmptyMessage(3);
                    }
                }
            }
            keySetTmp.clear();
        }
    }

    /**
     * 读取当日某个应用拦截次数
     *
     * @param packageName
     * @return
     */
    public int queryTodayAppInterceptCount(String packageName) {
        // If today has no map yet, this inserts an empty one. A package with no record returns 0.
        Time time = new Time(TimeZone.getDefault().getID());
        time.setToNow();
        String day = time.format3339(true);

        ConcurrentHashMap dayAndAppInterceptRecordMap = dayAndAppInterceptRecordMapCache;
        ConcurrentHashMap<String, AppFlowInterceptRecord> appInterceptRecordMap;
        appInterceptRecordMap = (ConcurrentHashMap<String, AppFlowInterceptRecord>) dayAndAppInterceptRecordMap.get(day);
        if (appInterceptRecordMap == null) {
            appInterceptRecordMap = new ConcurrentHashMap<String, AppFlowInterceptRecord>();
            dayAndAppInterceptRecordMap.put(day, appInterceptRecordMap);
        }
        AppFlowInterceptRecord record = appInterceptRecordMap.get(packageName);
        if (record != null) {
            return record.getInterceptCount();
        } else {
            return 0;
        }
    }


    /**
     * 当前是否有当日的拦截数据
     *
     * @return true:当前有当日的拦截数据 ,false:没有
     */
    public boolean isHasTodayInterceptRecord() {
        // Unlike the other queries, this one does not insert a map. It returns false when today's
        // map is absent or empty.
        Time time = new Time(TimeZone.getDefault().getID());
        time.setToNow();
        String day = time.format3339(true);
        ConcurrentHashMap dayAndAppInterceptRecordMap = dayAndAppInterceptRecordMapCache;

        ConcurrentHashMap<String, AppFlowInterceptRecord> appInterceptRecordMap;
        appInterceptRecordMap = (ConcurrentHashMap<String, AppFlowInterceptRecord>) dayAndAppInterceptRecordMap.get(day);

        return (appInterceptRecordMap != null && !appInterceptRecordMap.isEmpty());
    }

    /**
     * Returns a new list, but the records in it are the same objects the cache keeps summing into.
     * It also inserts an empty map for today if none exists.
     */
    public List queryTodayInterceptAppDetail() {
        Time time = new Time(TimeZone.getDefault().getID());
        time.setToNow();
        String day = time.format3339(true);
        ConcurrentHashMap dayAndAppInterceptRecordMap = dayAndAppInterceptRecordMapCache;
        ConcurrentHashMap<String, AppFlowInterceptRecord> appInterceptRecordMap;
        appInterceptRecordMap = (ConcurrentHashMap<String, AppFlowInterceptRecord>) dayAndAppInterceptRecordMap.get(day);

        if (appInterceptRecordMap == null) {
            appInterceptRecordMap = new ConcurrentHashMap<String, AppFlowInterceptRecord>();
            dayAndAppInterceptRecordMap.put(day, appInterceptRecordMap);
        }

        return new ArrayList(appInterceptRecordMap.values());
    }

    /**
     * 查询总的拦截次数
     *
     * @param timePeriodStart 统计时间起始位置
     * @return 总的拦截次数
     */
    public int queryTotalAppInterceptCount(long timePeriodStart) {
        // Read from the database, not from the in-memory cache.
        return dbHelper.queryTotalAppInterceptCount(timePeriodStart);
    }


    /**
     * 停止定时器
     */
    public void destory() {
        stopTimer();
    }

    /**
     * A snapshot is taken, and then only those items are removed. Records added while the write
     * runs stay queued for the next batch.
     */
    private void writeCacheToDB() {
        if (appInterceptRecords != null && appInterceptRecords.size() > 0) {
            List list = new ArrayList(appInterceptRecords);
            for (Object item : list) {
                appInterceptRecords.remove(item);
            }

            dbHelper.batchWriteInterceptLog(list);
        }
    }


    /**
     * A single delayed message. A repeating write needs runStartTimerWriteDB to be called again
     * after each one fires.
     */
    private void startTimerWriteDB() {
        if (writeHandler != null) {
            writeHandler.sendEmptyMessageDelayed(1, DELAYMILLIS);
        }
    }

    /**
     * The field is cleared before the final message is sent, so no later caller can send to the
     * old handler.
     */
    private void stopTimer() {
        AppInterceptLogHandler wh = writeHandler;
        writeHandler = null;
        if (wh != null) {
            wh.sendEmptyMessage(16);
        }
    }

    /**
     * Static entry points that run the private clear, write and timer steps from outside the
     * class.
     */
    public static void runClearPastDateLog(AppInterceptLogControl p) {
        p.clearPastDateLog();
    }

    public static void runWriteCacheToDB(AppInterceptLogControl p) {
        p.writeCacheToDB();
    }

    public static void runStartTimerWriteDB(AppInterceptLogControl p) {
        p.startTimerWriteDB();
    }


}
