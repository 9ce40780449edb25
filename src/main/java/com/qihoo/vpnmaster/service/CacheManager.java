/*
 * Keeps in-memory, per-day caches of per-app traffic records, daily saved/compressed flow totals
 * and ad-block counts, and answers traffic queries from them while handing writes and
 * whole-history queries straight to VpnMasterDAO. The constructor loads all three caches from the
 * database for a window of `period` days, and `updateAppFlow` is the single write path that keeps
 * them current. Two maps are keyed by date strings of the form yyyy-MM-dd: `mPeriodDayApps` holds
 * each day's AppFlow list and `periodStatisticsForm` holds each day's DayStatisticsForm. Range
 * queries compare these keys as strings against a cutoff date, which works because the zero-padded
 * format sorts in calendar order.
 */
package com.qihoo.vpnmaster.service;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.RemoteException;
import android.text.format.Time;

import com.qihoo.nettraffic.provider.IUidTrafficStorage;
import com.qihoo.vpnmaster.db.IAdBlock;
import com.qihoo.vpnmaster.db.IAppFlow;
import com.qihoo.vpnmaster.db.IMobileNetAppFlow;
import com.qihoo.vpnmaster.db.VpnMasterDAO;
import com.qihoo.vpnmaster.entity.MonthAppFlowStatistics;
import com.qihoo.vpnmaster.model.AppFlow;
import com.qihoo.vpnmaster.model.AppFlowComparatorFactory;
import com.qihoo.vpnmaster.model.DayStatisticsForm;
import com.qihoo.vpnmaster.model.NoVpnMobileTotalFlow;
import com.qihoo.vpnmaster.utils.ArrayUtil;
import com.qihoo.vpnmaster.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AdBlockCountComparator;

/**
 * Lazily created singleton: every caller shares the same caches through getInstance.
 */
public class CacheManager implements IAdBlock, IAppFlow, IMobileNetAppFlow {
    private static final boolean DEBUG = false;

    private static CacheManager sInstance = null;

    /**
     * Number of days loaded into the caches; the constructor replaces the default 31 with
     * TimeUtils.getCurrentMonthPostDay() + 1.
     */
    private int period = 31;

    /**
     * Date string -> CopyOnWriteArrayList of AppFlow records for that day. Readers iterate these
     * lists while updateAppFlowCache appends to them, which copy-on-write lists allow without a
     * ConcurrentModificationException.
     */
    private ConcurrentHashMap mPeriodDayApps = new ConcurrentHashMap();

    /**
     * Today's running per-app totals, merged by ArrayUtil.addUpFlow and written to the database by
     * updateAppFlowDB. It is cleared when the day changes, so it only ever covers one day.
     */
    private ConcurrentHashMap mTodaySeqMobileAppsMap = new ConcurrentHashMap();

    /**
     * Holds the moment of the last day-rollover check; updateAppFlow compares its date with the
     * current date to detect a new day.
     */
    private Time mTime = null;
    private Context mContext = null;
    private List mAdBlocks = new ArrayList();

    /**
     * Date string -> DayStatisticsForm with that day's raw and compressed flow totals, filled from
     * the database and then updated for mobile traffic.
     */
    private ConcurrentHashMap periodStatisticsForm = new ConcurrentHashMap();

    /**
     * Only the application context is kept, so the long-lived singleton does not hold on to an
     * Activity. `period` is set before the init calls because the app-flow and statistics loads
     * both read it.
     */
    private CacheManager(Context ctx) {
        this.mContext = ctx.getApplicationContext();
        this.period = (int) (TimeUtils.getCurrentMonthPostDay() + 1);

        initAppFlowCache();

        initAdBlockCache();
        initDayStatisticsFormCache();
    }

    /**
     * Clears the map first so a reload starts empty; the DAO then fills the map it is handed for
     * the last `period` days.
     */
    private void initDayStatisticsFormCache() {
        periodStatisticsForm.clear();
        VpnMasterDAO.getInstance(mContext).getPeriodFlowStatisticsForm(period,
                periodStatisticsForm);
    }

    /**
     * mTime must be set here before any updateAppFlow call, since that method dereferences it to
     * detect a date change.
     */
    private void initAppFlowCache() {
        mTime = new Time(TimeZone.getDefault().getID());
        mTime.setToNow();
        loadAppPeriodFlow();
    }

    private void initAdBlockCache() {
        mAdBlocks.clear();
        mAdBlocks.addAll(VpnMasterDAO.getInstance(mContext).getAdBlocks());
    }

    /**
     * Flushes today's merged totals to the database when there are any, then asks the optional
     * storage to save its own data. updateAppFlow passes null, which skips the storage step. A
     * RemoteException from the remote call is dropped, so the database write still counts as done.
     */
    public void updateAppFlowDB(IUidTrafficStorage storage) {
        if (ArrayUtil.isAvailable(mTodaySeqMobileAppsMap)) {
            VpnMasterDAO.getInstance(mContext).insertAndUpdateAppFLow(mTodaySeqMobileAppsMap.values());
        }
        if (storage != null) {
            try {
                storage.forceSave();
            } catch (RemoteException e) {
            }
        }
    }

    /**
     * Starts a new day's accumulation. It must run after updateAppFlowDB; reversing the order
     * would discard the finished day's totals before they reach the database.
     */
    public void appFlowNewRange() {
        mTodaySeqMobileAppsMap.clear();
    }

    /**
     * Sums compressed flow over every record whose flow type is non-zero, visiting one date key
     * per day. The loop runs period + 1 times, so with period 2 it checks today, yesterday and the
     * day before.
     */
    public long getAllAppBackFlowValue() {
        long periodBackflowValue = 0;
        long period = TimeUtils.getCurrentMonthPostDay();
        Time time = new Time(TimeZone.getDefault().getID());
        long curTime = System.currentTimeMillis();
        for (long i = 0; i <= period; i++) {
            // Stepping back whole 24-hour blocks from now gives each earlier day's date; `i` is a
            // long, so the millisecond product is computed in long arithmetic.
            time.set(curTime - 24 * i * 60 * 60 * 1000);
            String dateStr = time.format3339(true);

            CopyOnWriteArrayList<AppFlow> dayList = (CopyOnWriteArrayList<AppFlow>) mPeriodDayApps.get(dateStr);
            if (dayList != null && dayList.size() > 0) {
                for (AppFlow flow : dayList) {
                    if (flow.getAppFlowType() != 0) {
                        periodBackflowValue += flow.getCompressFlow();
                    }
                }
            }
        }
        return periodBackflowValue;
    }

    /**
     * Same non-zero-type compressed sum as getAllAppBackFlowValue, but restricted to one package
     * and selected by comparing date keys with a cutoff instead of looking up each day.
     */
    public long getAppBackFlowValue(String packageName) {
        long appBackFlow = 0;
        long period = TimeUtils.getCurrentMonthPostDay();
        Time time = new Time(TimeZone.getDefault().getID());
        time.set(System.currentTimeMillis() - period * 24 * 3600 * 1000);
        final String dateStr = time.format3339(true);
        Set<Entry> periodApps = mPeriodDayApps.entrySet();
        for (Entry entry : periodApps) {
            String date = (String) entry.getKey();

            // String comparison of yyyy-MM-dd keys keeps the cutoff day and every later day. If
            // the cutoff is 5 days ago, day 5 ago and today are kept, while day 6 ago is skipped.
            if (date.compareTo(dateStr) >= 0) {
                CopyOnWriteArrayList<AppFlow> list = (CopyOnWriteArrayList<AppFlow>) entry.getValue();
                if (list != null) {
                    for (AppFlow app : list) {
                        if (app.getAppFlowType() != 0 && app.getPackageName().equals(packageName)) {
                            appBackFlow += app.getCompressFlow();
                        }
                    }
                }
            }
        }
        return appBackFlow;
    }

    /**
     * Applies one batch of traffic to the caches. NONE-typed or empty batches are ignored. Only
     * the records that ArrayUtil.addUpFlow places in newApps are appended to the day lists, and
     * only MOBILE batches also change the daily statistics form.
     */
    private void updateAppFlowCache(NetIdentity type, List flows) {
        if (NetIdentity.NONE == type)
            return;
        if (flows == null || flows.isEmpty())
            return;

        List newApps = new ArrayList();

        // addUpFlow gets today's totals map, the incoming flows and the empty newApps list. The
        // loop below uses only what it adds to newApps.
        ArrayUtil.addUpFlow(mTodaySeqMobileAppsMap, flows, newApps);

        CopyOnWriteArrayList<AppFlow> dayList = null;
        String date = null;
        for (AppFlow flow : (List<AppFlow>) newApps) {
            boolean needPutIntoMap = false;

            // The date and day list are fixed by the first new record, so every record in one call
            // is filed under that first record's date.
            if (date == null) {
                date = flow.getTimeInFormat3339();
            }

            if (dayList == null) {
                dayList = (CopyOnWriteArrayList<AppFlow>) mPeriodDayApps.get(date);
            }

            // needPutIntoMap can be true only once per call, when no list existed yet for the
            // date; later iterations reuse the list that was just stored.
            if (dayList == null) {
                dayList = new CopyOnWriteArrayList<AppFlow>();
                needPutIntoMap = true;
            }

            dayList.add(flow);

            if (needPutIntoMap) {
                mPeriodDayApps.put(date, dayList);
            }
        }
        newApps.clear();

        if (type == NetIdentity.MOBILE) {
            DayStatisticsForm displayForm = null;
            String formDate = null;
            // Every incoming flow, not just newApps, is added to the form. The form is looked up
            // or created from the first flow's date, and all flows' compressed and raw amounts
            // accumulate into it. For example, an existing form with raw 500 and compressed 300
            // plus one flow of raw 100 and compressed 40 becomes 600 and 340.
            for (AppFlow flow : (List<AppFlow>) flows) {
                date = flow.getTimeInFormat3339();
                if (displayForm == null) {
                    formDate = date;
                    displayForm = (DayStatisticsForm) periodStatisticsForm.get(date);
                    if (displayForm == null) {
                        displayForm = new DayStatisticsForm(date);
                    }
                }
                long compassFlow = displayForm.getCompassFlow()
                        + flow.getCompressFlow();
                long rawFlow = displayForm.getRawFlow() + flow.getRawFlow();
                displayForm.setCompassFlow(compassFlow);
                displayForm.setRawFlow(rawFlow);
            }
            // formDate stays null only when the loop never ran. Putting the form back matters for
            // a newly created form, which is not in the map until this line runs.
            if (formDate != null) {
                periodStatisticsForm.put(formDate, displayForm);
            }
        }

    }

    /**
     * Rebuilds the per-day cache from the database for the last `period` days, grouping records by
     * their date string. Null records are skipped, and an empty result leaves the cache empty.
     */
    private void loadAppPeriodFlow() {
        mPeriodDayApps.clear();
        List apps = VpnMasterDAO.getInstance(mContext).getPeriodApps(period);
        if (apps == null || apps.size() <= 0) {
            return;
        }

        CopyOnWriteArrayList<AppFlow> dayList = null;
        for (AppFlow flow : (List<AppFlow>) apps) {
            if (flow == null) {
                continue;
            }
            boolean needPutToMap = false;
            String date = flow.getTimeInFormat3339();
            dayList = (CopyOnWriteArrayList<AppFlow>) mPeriodDayApps.get(date);

            if (dayList == null) {
                dayList = new CopyOnWriteArrayList<AppFlow>();
                needPutToMap = true;
            }
            dayList.add(flow);

            if (needPutToMap) {
                mPeriodDayApps.put(date, dayList);
            }
        }
    }

    /**
     * Same grouping as loadAppPeriodFlow, but for a caller-chosen range. The local map shadows the
     * field, so the result is a fresh map and the cache is left untouched. With no rows it returns
     * an empty map, not null.
     */
    public ConcurrentHashMap getUidTrafficInDb(int periodStart, int periodEnd) {
        ConcurrentHashMap mPeriodDayApps = new ConcurrentHashMap();
        List apps = VpnMasterDAO.getInstance(mContext).getPeriodApps(periodStart, periodEnd);
        if (apps == null || apps.size() <= 0) {
            return mPeriodDayApps;
        }

        CopyOnWriteArrayList<AppFlow> dayList = null;
        for (AppFlow flow : (List<AppFlow>) apps) {
            if (flow == null) {
                continue;
            }
            boolean needPutToMap = false;
            String date = flow.getTimeInFormat3339();
            dayList = (CopyOnWriteArrayList<AppFlow>) mPeriodDayApps.get(date);

            if (dayList == null) {
                dayList = new CopyOnWriteArrayList<AppFlow>();
                needPutToMap = true;
            }
            dayList.add(flow);

            if (needPutToMap) {
                mPeriodDayApps.put(date, dayList);
            }
        }
        return mPeriodDayApps;
    }

    /**
     * Synchronized so that two threads calling at once cannot build two instances. The context
     * argument is used only by the first call.
     */
    public synchronized static CacheManager getInstance(Context ctx) {
        if (null == sInstance) {
            sInstance = new CacheManager(ctx);
        }
        return sInstance;
    }

    /**
     * The single entry point for new traffic. If the current date differs from mTime's date, it
     * moves mTime to now, flushes today's totals to the database and clears them, all before the
     * new batch is cached. That way the batch starts the new day's totals and the old day's totals
     * are not lost.
     */
    public void updateAppFlow(NetIdentity type, List flows) {
        if (!ArrayUtil.isAvailable(flows) || NetIdentity.NONE == type) {
            return;
        }

        Time currtime = new Time(TimeZone.getDefault().getID());
        currtime.setToNow();

        // format3339(true) yields the date only, so a change within the same day does not trigger
        // the rollover.
        if (!currtime.format3339(true).equals(this.mTime.format3339(true))) {
            this.mTime.setToNow();
            this.updateAppFlowDB(null);
            this.appFlowNewRange();
        }

        this.updateAppFlowCache(type, flows);
    }

    /**
     * Sums raw minus compressed flow over every cached day from `period` days ago through today. A
     * day with raw 1000 and compressed 600 adds 400.
     */
    @Override
    public long getPeriodSaveFlow(int period) {
        long periodSaveFlow = 0;
        Time time = new Time(TimeZone.getDefault().getID());
        long curTime = System.currentTimeMillis();
        // The 24L literal makes the product long, so large periods do not overflow int arithmetic.
        time.set(curTime - period * 24L * 3600L * 1000L);
        final String dateStr = time.format3339(true);

        Set<Entry> periodApps = periodStatisticsForm.entrySet();
        for (Entry entry : periodApps) {
            String date = (String) entry.getKey();

            if (date.compareTo(dateStr) >= 0) {
                DayStatisticsForm form = (DayStatisticsForm) entry.getValue();
                if (form != null) {
                    periodSaveFlow += form.getRawFlow() - form.getCompassFlow();
                }
            }
        }
        return periodSaveFlow;
    }

    /**
     * Sums only the compressed flow of each cached day on or after the cutoff date, using the same
     * key comparison as getPeriodSaveFlow.
     */
    @Override
    public long getPeriodCompressFlow(int period) {
        long periodCompassFlow = 0;
        Time time = new Time(TimeZone.getDefault().getID());
        long curTime = System.currentTimeMillis();
        time.set(curTime - period * 24L * 3600L * 1000L);
        final String dateStr = time.format3339(true);

        Set<Entry> periodApps = periodStatisticsForm.entrySet();
        for (Entry entry : periodApps) {
            String date = (String) entry.getKey();

            if (date.compareTo(dateStr) >= 0) {
                DayStatisticsForm form = (DayStatisticsForm) entry.getValue();
                if (form != null) {
                    periodCompassFlow += form.getCompassFlow();
                }
            }
        }
        return periodCompassFlow;
    }

    @Override
    public List getPeriodAppFlowDetail(int sortMode) {
        // Delegated to the database rather than built from the cache; the day count comes from
        // TimeUtils.getCurrentMonthPostDay.
        long periodDay = TimeUtils.getCurrentMonthPostDay();
        return VpnMasterDAO.getInstance(mContext).getPeriodAppFlowDetail(sortMode, periodDay);
    }

    /**
     * Returns the records of the single day `day` days before today; day 0 is today. The records
     * are copied into a new list so sorting does not reorder the cached day list. A missing day
     * gives an empty list.
     */
    @Override
    public List getOneDayAppFlowDetail(int sortMode, int day) {
        Time time = new Time(TimeZone.getDefault().getID());
        time.setToNow();
        time.set(time.toMillis(true) - day * 24L * 3600L * 1000L);
        String date = time.format3339(true);

        List apps = new ArrayList();
        CopyOnWriteArrayList<AppFlow> l = (CopyOnWriteArrayList<AppFlow>) mPeriodDayApps.get(date);
        if (l != null) {
            apps.addAll(l);
        }

        Collections.sort(apps, AppFlowComparatorFactory.get(sortMode));
        return apps;
    }

    /**
     * Unlike getOneDayAppFlowDetail, this collects the records of every cached day from `day` days
     * ago through today. Records are not merged, so one app can appear once per day.
     */
    @Override
    public List getSettingDayAppFlowDetail(int sortMode, int day) {
        Time time = new Time(TimeZone.getDefault().getID());
        time.setToNow();
        time.set(time.toMillis(true) - day * 24L * 3600L * 1000L);
        String dateStr = time.format3339(true);
        List apps = new ArrayList();
        Set<Entry> entrySet = mPeriodDayApps.entrySet();
        for (Entry entry : entrySet) {
            String date = (String) entry.getKey();
            if (date.compareTo(dateStr) >= 0) {
                CopyOnWriteArrayList<AppFlow> list = (CopyOnWriteArrayList<AppFlow>) entry.getValue();
                if (list != null) {
                    apps.addAll(list);
                }
            }
        }

        Collections.sort(apps, AppFlowComparatorFactory.get(sortMode));
        return apps;
    }

    @Override
    public List getAdBlockDetail() {
        List n = ArrayUtil.trimAdBlock(mContext, mAdBlocks);
        Collections.sort(n, new AdBlockCountComparator(this));
        return n;
    }

    /**
     * ArrayUtil.addUpCount receives the cached list, two empty lists and the incoming blocks.
     * Whatever it places in addings and updatings is then written to the database in one DAO call.
     * Null or empty input writes nothing.
     */
    @Override
    public void updateAdBlock(List adBlockApps) {
        if (ArrayUtil.isAvailable(adBlockApps)) {
            ArrayList addings = new ArrayList();
            ArrayList updatings = new ArrayList();

            ArrayUtil.addUpCount(mAdBlocks, addings, updatings, adBlockApps);

            VpnMasterDAO.getInstance(mContext).insertAndUpdateAdBlock(addings,
                    updatings);
        }
    }

    @Deprecated
    @Override
    public List getTodayDetail() {
        // Always returns null, so any remaining caller must handle null.
        return null;
    }

    /**
     * Looks up one day's form and returns raw minus compressed flow, or 0 if that day has no form.
     * The key is built with the pattern yyyy-MM-dd, the same shape format3339(true) gives, so it
     * addresses the same map entries.
     */
    @Override
    public long getOneDaySaveFlow(int day) {
        long saveFlow = 0;
        String dateStr = TimeUtils.convertToTime(System.currentTimeMillis() - day
                * 24 * 60 * 60 * 1000L, "yyyy-MM-dd");
        DayStatisticsForm f = (DayStatisticsForm) periodStatisticsForm
                .get(dateStr);
        if (f != null) {
            saveFlow = f.getRawFlow() - f.getCompassFlow();
        }
        return saveFlow;
    }

    /**
     * Returns only the compressed flow for the single day `day` days ago, or 0 when there is no
     * form.
     */
    @Override
    public long getOneDayCompressFlow(int day) {
        long p = 0;
        String dateStr = TimeUtils.convertToTime(System.currentTimeMillis() - day
                * 24 * 60 * 60 * 1000L, "yyyy-MM-dd");
        DayStatisticsForm f = (DayStatisticsForm) periodStatisticsForm
                .get(dateStr);
        if (f != null) {
            p = f.getCompassFlow();
        }
        return p;
    }

    @Override
    public long getTotalSaveFlow() {
        // This and the next two totals come from the database, not the caches, so they cover more
        // than the cached period.
        return VpnMasterDAO.getInstance(mContext).getTotalSaveFlow();
    }

    public long getTotalUsedFlow() {
        return VpnMasterDAO.getInstance(mContext).getTotalUsedFlow();
    }

    public long getTotalEncTracksInSeconds() {
        return VpnMasterDAO.getInstance(mContext).getTotalEncTracksInSeconds();
    }

    /**
     * Reads the first-install time from the platform's package info for this app; if the package
     * lookup fails it returns 0.
     */
    public long getInstalledTimeInMillisecond() {
        long installedTime = 0;
        try {
            PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            installedTime = packageInfo.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return installedTime;
    }

    /**
     * The database result is reversed in place before it is returned, so callers get the DAO's
     * order backwards.
     */
    public List getAppFlowDetail(long timeStamp) {
        List n = VpnMasterDAO.getInstance(mContext).getWiFiApps(timeStamp);
        Collections.reverse(n);
        return n;
    }

    /**
     * Used flow for a day is the same value as that day's compressed flow.
     */
    public long getOneDayUsedFlow(int day) {
        return getOneDayCompressFlow(day);
    }

    /**
     * The form's stored encrypt time is divided by 1000 with truncation, so 2500 becomes 2. A day
     * without a form gives 0.
     */
    public long getOneDayEncTracksInSeconds(int day) {
        long t = 0;

        Time time = new Time(TimeZone.getDefault().getID());
        time.setToNow();
        time.set(time.toMillis(true) - day * 24L * 3600L * 1000L);
        String date = time.format3339(true);

        DayStatisticsForm f = (DayStatisticsForm) periodStatisticsForm.get(date);
        if (f != null) {
            t = f.getWifiEncryptTime();
        }
        return t / 1000;
    }

    /**
     * Visits one date key per day for period + 1 days, like getAllAppBackFlowValue, and returns
     * the raw sum of the forms' encrypt times without dividing it.
     */
    public long getAllWifiPeriodEncryptTime() {
        long time = 0;
        final long period = TimeUtils.getCurrentMonthPostDay();
        long curTime = System.currentTimeMillis();
        for (long i = 0; i <= period; i++) {
            String dateStr = TimeUtils.convertToTime(curTime - 24 * i * 60 * 60 * 1000, "yyyy-MM-dd");
            DayStatisticsForm  f = (DayStatisticsForm) periodStatisticsForm.get(dateStr);
            if (f != null) {
                time += f.getWifiEncryptTime();
            }
        }

        return time;
    }

    public long getTodayFlow(String pkg) {
        return VpnMasterDAO.getInstance(mContext).getTodayFlow(pkg);
    }

    /**
     * Builds one merged record per day for one package, using only records whose WiFi event id is
     * -1. The first match of a day is cloned and later matches are added into that clone, so the
     * cached records are not changed. For example, two matches of 30 and 20 on one day give a
     * single entry for 50.
     */
    @Override
    public List getNowMonthOneAppFlowDetail(String pkg, int day) {
        Time time = new Time(TimeZone.getDefault().getID());
        time.set(System.currentTimeMillis() - day * 24L * 3600L * 1000L);
        String dateStr = time.format3339(true);
        List ret = new ArrayList();

        Set<Entry> entrySet = mPeriodDayApps.entrySet();
        Map<String, AppFlow> map = new HashMap<String, AppFlow>();
        for (Entry entry : entrySet) {
            String date = (String) entry.getKey();

            if (date.compareTo(dateStr) >= 0) {
                CopyOnWriteArrayList<AppFlow> m = (CopyOnWriteArrayList<AppFlow>) entry.getValue();
                if (m!= null) {
                    for (AppFlow n : m) {
                        if (n.getWiFiEventId() != -1) {
                            continue;
                        }

                        if (!n.getPackageName().equals(pkg)) {
                            continue;
                        }

                        // The per-call map is keyed by date only, since the package filter above
                        // already limits records to one app.
                        AppFlow orig = map.get(date);
                        if (orig == null) {
                            try {
                                orig = (AppFlow)n.clone();
                                ret.add(orig);
                            } catch (CloneNotSupportedException e) {
                            }
                        } else {
                            orig.add(n);
                        }

                        map.put(date, orig);
                    }
                }
            }
        }
        map.clear();

        // Sorted with the comparator AppFlowComparatorFactory returns for mode 5.
        Collections.sort(ret, AppFlowComparatorFactory.get(5));

        return ret;
    }

    /**
     * Same per-day merge as getNowMonthOneAppFlowDetail, but it keeps records whose package name
     * is the text "null" or the one other package literal below. Records from both are merged
     * together into a single entry per day.
     */
    public List getNowMonthSysAppFlowDetail(int day) {
        Time time = new Time(TimeZone.getDefault().getID());
        time.set(System.currentTimeMillis() - day * 24L * 3600L * 1000L);
        String dateStr = time.format3339(true);
        List ret = new ArrayList();

        Set<Entry> entrySet = mPeriodDayApps.entrySet();
        Map<String, AppFlow> map = new HashMap<String, AppFlow>();
        for (Entry entry : entrySet) {
            String date = (String) entry.getKey();

            if (date.compareTo(dateStr) >= 0) {
                CopyOnWriteArrayList<AppFlow> m = (CopyOnWriteArrayList<AppFlow>) entry.getValue();
                if (m != null) {
                    for (AppFlow n : m) {
                        String info = n.getPackageName();
                        if (n.getWiFiEventId() != -1) {
                            continue;
                        }

                        // Any record whose package is neither literal is skipped.
                        if (!"null".equals(info) && !"com.qihoo.nettraffic".equals(info)) {
                            continue;
                        }

                        AppFlow orig = map.get(date);
                        if (orig == null) {
                            try {
                                orig = (AppFlow)n.clone();
                                ret.add(orig);
                            } catch (CloneNotSupportedException e) {
                            }
                        } else {
                            orig.add(n);
                        }

                        map.put(date, orig);
                    }
                }
            }
        }

        Collections.sort(ret, AppFlowComparatorFactory.get(5));

        return ret;
    }

    @Override
    public void addMobileNetFlow(ArrayList flows) {
        VpnMasterDAO.getInstance(mContext).addMobileNetFlow(flows);
    }

    @Override
    public void updateMobilenetFlow(ArrayList flows) {
        VpnMasterDAO.getInstance(mContext).updateMobilenetFlow(flows);
    }

    @Override
    public long getUsedFlow(String date, int type) {
        return VpnMasterDAO.getInstance(mContext).getUsedFlow(date, type);
    }

    public void addMobileNetAppFlow(ArrayList flow) {
        VpnMasterDAO.getInstance(mContext).addMobileNetAppFlow(flow);
    }

    public void updateMobileNetAppFlow(ArrayList flow) {
        VpnMasterDAO.getInstance(mContext).updateMobileNetAppFlow(flow);
    }

    public void addTotalMobileNetFlow(NoVpnMobileTotalFlow flow) {
        VpnMasterDAO.getInstance(mContext).addTotalMobileNetFlow(flow);
    }

    public void updateTotalMobileNetFlow(NoVpnMobileTotalFlow flow) {
        VpnMasterDAO.getInstance(mContext).updateTotalMobileNetFlow(flow);
    }

    public long getNoVpnMobileAppFlow(String pkg, int myUid) {
        return VpnMasterDAO.getInstance(mContext).getNoVpnMobileAppFlow(pkg, myUid);
    }

    /**
     * Looks up only today's list under the key from TimeUtils.getCurrentDate and sums compressed
     * flow of that package's non-zero-type records. packageName must not be null, since equals is
     * called on it.
     */
    public long getTodayAppBackFlow(String packageName) {
            long type = 0;
            final String dateStr = TimeUtils.getCurrentDate();
            CopyOnWriteArrayList<AppFlow> mSingerDayList = (CopyOnWriteArrayList<AppFlow>) mPeriodDayApps.get(dateStr);
        if (mSingerDayList != null && mSingerDayList.size() > 0) {
            for (final AppFlow mAppFlow : mSingerDayList) {
                if (mAppFlow.getAppFlowType() != 0 && packageName.equals(mAppFlow.getPackageName())) {
                     type += mAppFlow.getCompressFlow();
                }
            }
        }
        return type;
    }

    /**
     * Gives one statistics object for each requested package over the period window; pkgs must not
     * be null. Seeding the map first means only requested packages are summed, and duplicate names
     * collapse into one entry. The monthly total takes every record, while the back-flow total
     * takes only records with a non-zero flow type.
     */
    public HashMap getMonthAppTotalFlowInfos(List pkgs) {
        final long period = TimeUtils.getCurrentMonthPostDay();
        final long temp = System.currentTimeMillis() - ((long) period * 24 * 3600 * 1000);
        String dateStr = TimeUtils.calculateDate(temp, "yyyy-MM-dd");

        HashMap<String, MonthAppFlowStatistics> mAppFlowStatisticsMap = new HashMap<String, MonthAppFlowStatistics>(pkgs.size());
        Iterator it = pkgs.iterator();
        while (it.hasNext()) {
            String name = (String) it.next();
            MonthAppFlowStatistics m = new MonthAppFlowStatistics(name);
            mAppFlowStatisticsMap.put(name, m);
        }

        Set<Entry> entrySet = mPeriodDayApps.entrySet();
        for (Entry entry : entrySet) {
            String date = (String) entry.getKey();

            if (date.compareTo(dateStr) >= 0) {
                CopyOnWriteArrayList<AppFlow> flows = (CopyOnWriteArrayList<AppFlow>) entry.getValue();
                if (flows != null) {
                    for (AppFlow f : flows) {
                        String pkg = f.getPackageName();
                        if (mAppFlowStatisticsMap.containsKey(pkg)) {
                            MonthAppFlowStatistics m = mAppFlowStatisticsMap.get(pkg);
                            long preFlow = m.getMonthTotalFlow();
                            long curFlow = preFlow + f.getCompressFlow();
                            m.setMonthTotalFlow(curFlow);
                            if (f.getAppFlowType() != 0) {
                                m.setMonthTotalBackFlow(m.getMonthTotalBackFlow() + f.getCompressFlow());
                            }
                        }
                    }
                }
            }
        }

        return mAppFlowStatisticsMap;
    }

    public List getOneDayAllAppFlowDetailOnNoVpn(int day) {
        return VpnMasterDAO.getInstance(mContext).getOneDayAllAppFlowDetailOnNoVpn(day);
    }

    /**
     * Merges the period's non-zero-type records into one clone per package for app UIDs, meaning
     * 10000 and up, which is where Android app UIDs start. Records from lower UIDs, and from the
     * package matching this app's name literal, are merged into one extra entry renamed to that
     * literal.
     */
    public List getNowMonthPerAppBackFlowDetail() {
        AppFlow mSystemAppFlow = null;
        final long period = TimeUtils.getCurrentMonthPostDay();
        Time time = new Time(TimeZone.getDefault().getID());
        time.set(System.currentTimeMillis() - period * 24L * 3600L * 1000L);
        final String dateStr = time.format3339(true);
        Set<Entry> entrySet = mPeriodDayApps.entrySet();
        HashMap<String, AppFlow> mAppFlowMap = new HashMap<String, AppFlow>();
        for (Entry entry : entrySet) {
            String date = (String) entry.getKey();
            if (date.compareTo(dateStr) >= 0) {
                CopyOnWriteArrayList<AppFlow> mSingerDayList = (CopyOnWriteArrayList<AppFlow>) entry.getValue();
                if (mSingerDayList != null && mSingerDayList.size() > 0) {
                    for (final AppFlow mAppFlow : mSingerDayList) {
                        if (mAppFlow == null || mAppFlow.getAppFlowType() == 0){
                            continue;
                        }


                        String mKey = mAppFlow.getPackageName();
                        if (mAppFlow.getUID() >= 10000 && !"com.qihoo.vpnmaster".equals(mKey)) {
                            AppFlow mPerFlow = mAppFlowMap.get(mKey);
                            if (mPerFlow == null) {
                                try {
                                    mPerFlow = (AppFlow) mAppFlow.clone();
                                    mAppFlowMap.put(mKey, mPerFlow);
                                } catch (CloneNotSupportedException e) {
                                    e.printStackTrace();
                                }

                            } else {
                                mPerFlow.add(mAppFlow);
                            }
                        } else {
                            // System uids and this app itself are merged into one entry
                            if (mSystemAppFlow == null) {
                                try {
                                    mSystemAppFlow = (AppFlow) mAppFlow.clone();
                                    mSystemAppFlow.setPackageName("com.qihoo.vpnmaster");
                                } catch (CloneNotSupportedException e) {
                                    e.printStackTrace();
                                }
                            } else {

                                mSystemAppFlow.add(mAppFlow);
                            }
                        }
                    }
                }
            }
        }

        // Only the per-package entries are sorted by comparator mode 2. The merged system entry is
        // appended after sorting, so it always comes last.
        ArrayList<AppFlow> mAppFlows = new ArrayList<AppFlow>(mAppFlowMap.values());
        Collections.sort(mAppFlows, AppFlowComparatorFactory.get(2));
        if (mSystemAppFlow != null) {
            mAppFlows.add(mSystemAppFlow);
        }

        return mAppFlows;
    }

    /**
     * Returns the live cache map itself, so changes made by a caller show up in every cached
     * query.
     */
    public ConcurrentHashMap getRawUidTraffic() {
        return mPeriodDayApps;
    }

    /**
     * Same grouping and ordering as getNowMonthPerAppBackFlowDetail, except that records of every
     * flow type are counted, giving total used flow per app and not only back flow.
     */
    public List getNowMonthPerAppUsedFlowDetail() {
        AppFlow mSystemAppFlow = null;
        final long period = TimeUtils.getCurrentMonthPostDay();
        Time time = new Time(TimeZone.getDefault().getID());
        time.set(System.currentTimeMillis() - period * 24L * 3600L * 1000L);
        final String dateStr = time.format3339(true);


        Set<Entry> entrySet = mPeriodDayApps.entrySet();
        HashMap<String, AppFlow> mAppFlowMap = new HashMap<String, AppFlow>();
        for (Entry entry : entrySet) {
            String date = (String) entry.getKey();

            if (date.compareTo(dateStr) >= 0) {
                CopyOnWriteArrayList<AppFlow> mSingerDayList = (CopyOnWriteArrayList<AppFlow>) entry.getValue();

                if (mSingerDayList != null && mSingerDayList.size() > 0) {
                    for (final AppFlow mAppFlow : mSingerDayList) {
                        if (mAppFlow == null) {
                            continue;
                        }

                        String mKey = mAppFlow.getPackageName();
                        if (mAppFlow.getUID() >= 10000 && !"com.qihoo.vpnmaster".equals(mKey)) {
                            AppFlow mPerFlow = mAppFlowMap.get(mKey);
                            if (mPerFlow == null) {
                                try {
                                    mPerFlow = (AppFlow) mAppFlow.clone();
                                    mAppFlowMap.put(mKey, mPerFlow);
                                } catch (CloneNotSupportedException e) {
                                    e.printStackTrace();
                                }

                            } else {
                                mPerFlow.add(mAppFlow);
                            }
                        } else {
                            // The first system-side record is cloned and renamed to this app's
                            // package literal; later ones are added into that single entry.
                            if (mSystemAppFlow == null) {
                                try {
                                    mSystemAppFlow = (AppFlow) mAppFlow.clone();
                                    mSystemAppFlow.setPackageName("com.qihoo.vpnmaster");
                                } catch (CloneNotSupportedException e) {
                                    e.printStackTrace();
                                }
                            } else {

                                mSystemAppFlow.add(mAppFlow);
                            }
                        }
                    }
                }
            }
        }

        ArrayList<AppFlow> mAppFlows = new ArrayList<AppFlow>(mAppFlowMap.values());
        Collections.sort(mAppFlows, AppFlowComparatorFactory.get(2));
        if (mSystemAppFlow != null) {
            mAppFlows.add(mSystemAppFlow);
        }

        return mAppFlows;
    }

}
