/*
 * Reports data usage for one SIM slot through a cache keyed by flow type, filled from two sources.
 * loadMonthlyFlows builds records from quota settings and cycle traffic in the traffic database.
 * loadRecordFlows reads the newest adjustment record of the last 30 days from the content
 * provider, and its entries overwrite monthly ones of the same type. getFlowFlags and getFlowValue
 * reload at most once per second, while fillKeyList, getLastAdjustTime, isFlowExhausted and
 * isFlowAvailable force a reload. Card name, IMSI and operator details are fetched from helpers on
 * every call and are not cached.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.qihoo.nettraffic.db.NetTrafficDbInstance;
import com.qihoo.nettraffic.simsetting.IOperatorInfo;
import com.qihoo.nettraffic.simsetting.IOperatorInfo.OperatorInfoFields;
import com.qihoo.vpnmaster.global.GlobalConfig;
import com.qihoo360.mobilesafe.dual.DualMainEntry;
import com.qihoo360.mobilesafe.dual.base.BaseDualPhone;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public class SimFlowCard implements FlowCardInfo {
    private static final String logTag = SimFlowCard.class.getSimpleName();
    private final Context context;
    private final int simSlot;
    private volatile boolean initialized;
    /**
     * Set from the newest adjustment found by loadRecordFlows; when none exists within 30 days it
     * keeps its earlier value, starting at 0.
     */
    private long lastAdjustTime;
    /**
     * Time of the last reload; 0 makes the next throttled read reload.
     */
    private long lastRefreshMillis = 0L;
    /**
     * Keyed by Integer flow type with FlowRecord values, rebuilt wholesale by refreshCache.
     */
    private ConcurrentHashMap flowCache = new ConcurrentHashMap(new HashMap());

    public SimFlowCard(Context context, int simSlot) {
        this.context = context;
        this.simSlot = simSlot;
    }

    public void markInitialized() {
        if(!this.initialized) {
            this.initialized = true;
        }

    }

    /**
     * This method and the card name and IMSI methods ignore their Context argument and use the one
     * given to the constructor.
     */
    public boolean isCardAvailable(Context context) {
        return SimInfoFacade.isSimAvailable(this.context, this.simSlot);
    }

    public String getCardName(Context context) {
        return DualCardUtil.getCardName(this.context, this.simSlot);
    }

    public String getImsi(Context context) {
        BaseDualPhone phoneCard = DualMainEntry.getPhoneCard(this.context, this.simSlot);
        // Without a phone object for the slot the IMSI is the empty string, which loadRecordFlows
        // then passes to the card index lookup.
        return phoneCard != null ? phoneCard.getIMSI() : "";
    }

    public int getDescriptionFlags(Context context) {
        int flags = 0;
        // Unlike the other methods, this one uses the Context argument rather than the field.
        SimOwnershipManager manager = SimOwnershipManagerFactory.getInstance().getManager(context, this.simSlot);
        int source = manager.getFieldSource(OperatorInfoFields.Operator);
        // A source of -1 means no operator info is available, so the result stays 0.
        if(source != -1) {
            IOperatorInfo info = manager.loadOperatorInfo(source);
            if(info != null) {
                // Each bit matches a category value accepted by getCategoryName, so callers can
                // test the bits one at a time and fetch each name. With province and operator
                // known the result is 131072 | 65536 = 196608. The first bit uses = because flags
                // is still 0 here.
                if(info.hasValue(OperatorInfoFields.Province.ordinal())) {
                    flags = 131072;
                }

                if(info.hasValue(OperatorInfoFields.City.ordinal())) {
                    flags |= 262144;
                }

                if(info.hasValue(OperatorInfoFields.Operator.ordinal())) {
                    flags |= 65536;
                }

                if(info.hasValue(OperatorInfoFields.Category.ordinal())) {
                    flags |= 524288;
                }

                Log.d(logTag, "descripionFlag is " + flags);
            }
        }

        return flags;
    }

    public String getCategoryName(Context context, int category) {
        String name;
        // Expects a single bit value; a combined value such as 196608 falls to the default and
        // yields the empty string.
        switch(category) {
            case 65536:
                name = TrafficSettings.getSimOperator(this.context, this.simSlot);
                break;
            case 131072:
                name = TrafficSettings.getSimProvince(this.context, this.simSlot);
                break;
            case 262144:
                name = TrafficSettings.getSimCity(this.context, this.simSlot);
                break;
            case 524288:
                name = TrafficSettings.getSimCategory(this.context, this.simSlot);
                break;
            default:
                name = "";
        }

        return name;
    }

    public void fillKeyList(Context context, List keys) {
        // Forces a reload, then replaces the list contents with the flow types in the cache, in no
        // defined order.
        this.refreshCache(false);
        keys.clear();
        keys.addAll(((AbstractMap) this.flowCache).keySet());
    }

    public int getFlowState(Context context) {
        int state;
        // The states 0, 1 and 6 are also the cache keys written by loadMonthlyFlows, which lets
        // isFlowExhaustedNow use the state as a flow type.
        if(!GprsQuotaManager.hasMonthlyQuota(this.simSlot)) {
            state = 0;
        } else if(NetworkUtils.getCardKind(this.simSlot) == 1 && NetDiscountConfig.shouldApplyDiscount(this.context, this.simSlot)) {
            state = 6;
        } else {
            state = 1;
        }

        return state;
    }

    public String getFlowTypeName(int flowType, boolean shortName) {
        // Only types 0 and 1 use shortName; type 2 and any unknown type give the empty string.
        switch(flowType) {
            case 0:
            case 1:
                return shortName?"流量":"标准流量";
            case 2:
            default:
                return "";
            case 3:
                return "本地流量";
            case 4:
                return "省内流量";
            case 5:
                return "国内流量";
            case 6:
                return "闲时流量";
            case 7:
                return "定向流量";
            case 8:
                return "季度包";
            case 9:
                return "半年包";
            case 10:
                return "WLan上网";
        }
    }

    public int getFlowFlags(int flowType) {
        // Throttled, so repeated calls within one second read the same cached record; a type not
        // in the cache reports no flags.
        this.refreshCache(true);
        FlowRecord record = (FlowRecord)this.flowCache.get(flowType);
        return record != null?record.flags:0;
    }

    public long getFlowValue(int flowType, int valueKind) {
        this.refreshCache(true);
        FlowRecord record = (FlowRecord)this.flowCache.get(flowType);
        if(record != null) {
            // Kinds 256, 1024 and 512 are the same bits FlowRecord sets for a known remaining,
            // total and used value. A missing record or an unknown kind returns 0, so check
            // getFlowFlags to tell a real zero from an absent value. Remaining can be negative: a
            // 100 MB quota with 120 MB used gives -20971520 bytes remaining and a percent of 100.
            if(valueKind == 256) {
                return record.remainBytes;
            }

            if(valueKind == 1024) {
                return record.totalBytes;
            }

            if(valueKind == 512) {
                return record.usedBytes;
            }

            if(valueKind == 66048) {
                return record.usedPercent;
            }
        }

        return 0L;
    }

    // Reloads the cache; when throttled, at most once per second
    private void refreshCache(boolean throttled) {
        // Math.abs makes a clock set backwards still count as elapsed time. For example, with the
        // last reload at 10000 ms, a call at 10500 sees 500 and skips; at 11000 the difference
        // reaches 1000 and it reloads.
        if(!throttled || Math.abs(System.currentTimeMillis() - this.lastRefreshMillis) >= TimeUnit.SECONDS.toMillis(1L)) {
            this.flowCache.clear();
            HashMap monthlyFlows = this.loadMonthlyFlows();
            HashMap recordFlows = this.loadRecordFlows();
            // Order matters: adjustment records go in second so they replace monthly entries of
            // the same type.
            this.flowCache.putAll(monthlyFlows);
            this.flowCache.putAll(recordFlows);
            this.lastRefreshMillis = System.currentTimeMillis();
        }

    }

    private HashMap loadRecordFlows() {
        HashMap records = new HashMap();
        String imsi = this.getImsi(this.context);
        // Maps the card's IMSI to the sim_id used by the adjustment tables; -1 means the card is
        // unknown and no records are loaded.
        int simId = ((IImsiCardIndexDb)GlobalConfig.instance().getModule(IImsiCardIndexDb.class)).queryResult(this.context, imsi);
        if(simId != -1) {
            long since = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(30L);
            // Sorted newest first, so only the first row is used: the latest adjustment within the
            // last 30 days.
            Cursor recordCursor = this.context.getContentResolver().query(AdjustRecordColumns.CONTENT_URI, (String[]) null, "(sim_id=? AND adjust_time> ?)", new String[]{Integer.toString(simId), Long.toString(since)}, "adjust_time DESC");
            long recordId = -1L;
            if(recordCursor != null) {
                try {
                    if(recordCursor.moveToFirst()) {
                        recordId = recordCursor.getLong(recordCursor.getColumnIndex("_id"));
                        this.lastAdjustTime = recordCursor.getLong(recordCursor.getColumnIndex("adjust_time"));
                    }
                } finally {
                    AppListParser.closeQuietly(recordCursor);
                }
            }

            if(recordId != -1L) {
                // Every detail row of that adjustment becomes a record with values in megabytes,
                // and a repeated type replaces the earlier row.
                Cursor detailCursor = this.context.getContentResolver().query(AdjustDetailColumns.CONTENT_URI, (String[]) null, "adjust_record_id=" + recordId, (String[]) null, (String) null);
                if(detailCursor != null) {
                    try {
                        if(detailCursor.moveToFirst()) {
                            int typeIndex = detailCursor.getColumnIndex("type");
                            int totalIndex = detailCursor.getColumnIndex("total");
                            int remainIndex = detailCursor.getColumnIndex("remain");
                            int usedIndex = detailCursor.getColumnIndex("used");

                            do {
                                int type = detailCursor.getInt(typeIndex);
                                double total = detailCursor.getDouble(totalIndex);
                                double remain = detailCursor.getDouble(remainIndex);
                                double used = detailCursor.getDouble(usedIndex);
                                FlowRecord record = new FlowRecord();
                                record.type = type;
                                record.setFromMegabytes(total, remain, used);
                                record.setFromDatabase(true);
                                records.put(Integer.valueOf(type), record);
                            } while(detailCursor.moveToNext());
                        }
                    } finally {
                        AppListParser.closeQuietly(detailCursor);
                    }
                }
            }
        }

        return records;
    }

    private HashMap loadMonthlyFlows() {
        HashMap flows = new HashMap();
        // The clear date sets where the current billing cycle starts for every traffic query
        // below.
        int monthStartDay = TrafficSettings.getClearDate(this.context, this.simSlot);
        TrafficDbHelper2 db = NetTrafficDbInstance.getDbInstance(this.context);
        if(GprsQuotaManager.hasMonthlyQuota(this.simSlot)) {
            FlowRecord monthly = new FlowRecord();
            flows.put(Integer.valueOf(1), monthly);
            // The quota is shifted left by 20 (multiplied by 1048576) and the cycle traffic is
            // multiplied by 1024, so all three values are in bytes; a quota of 500 gives
            // 524288000. Remaining is quota minus used and goes negative once usage passes the
            // quota.
            long total = GprsQuotaManager.getMonthlyQuota(this.simSlot) << 20;
            long remain = (GprsQuotaManager.getMonthlyQuota(this.simSlot) << 20) - (long)db.getTrafficForCurrentCycle(TrafficTypeUtils.toFirstGroupCode(this.simSlot), -1, monthStartDay) * 1024L;
            long used = (long)db.getTrafficForCurrentCycle(TrafficTypeUtils.toFirstGroupCode(this.simSlot), -1, monthStartDay) * 1024L;
            monthly.type = 1;
            monthly.setFromBytes(total, remain, used);
            monthly.setDerived(true);
            monthly.setFromDatabase(true);
        } else {
            // Without a quota the record sits under key 0 with total and remaining unknown (-1),
            // so only the used flag is set and usedPercent stays 0. Its type field is 1, but
            // lookups go by the key.
            FlowRecord unlimited = new FlowRecord();
            flows.put(0, unlimited);
            long used = (long)db.getTrafficForCurrentCycle(TrafficTypeUtils.toFirstGroupCode(this.simSlot), -1, monthStartDay) * 1024L;
            unlimited.type = 1;
            unlimited.setFromBytes(-1L, -1L, used);
            unlimited.setDerived(true);
            unlimited.setFromDatabase(false);
        }

        // Card kind 1 adds a key 6 record, built the same way from NetDiscountConfig's quota and
        // the second-group traffic code.
        if(NetworkUtils.getCardKind(this.simSlot) == 1) {
            FlowRecord discount = new FlowRecord();
            flows.put(6, discount);
            long total = NetDiscountConfig.getMonthQuota(this.simSlot) << 20;
            long remain = (NetDiscountConfig.getMonthQuota(this.simSlot) << 20) - (long)db.getTrafficForCurrentCycle(TrafficTypeUtils.toSecondGroupCode(this.simSlot), -1, monthStartDay) * 1024L;
            long used = (long)db.getTrafficForCurrentCycle(TrafficTypeUtils.toSecondGroupCode(this.simSlot), -1, monthStartDay) * 1024L;
            discount.type = 6;
            discount.setFromBytes(total, remain, used);
            discount.setDerived(true);
            discount.setFromDatabase(true);
        }

        return flows;
    }

    public long getLastAdjustTime() {
        // The forced reload reruns the 30-day query, so each call reflects the latest stored
        // adjustment.
        this.refreshCache(false);
        return this.lastAdjustTime;
    }

    public int getMonthWarnValue() {
        return GprsQuotaManager.getMonthWarnValue(this.simSlot);
    }

    public boolean isFlowMonitored() {
        return GprsQuotaManager.isMonthWarnSet(this.simSlot);
    }

    public boolean isFlowExhaustedNow() {
        // Passes the flow state 0, 1 or 6 as the flow type, relying on those states being cache
        // keys.
        return this.isFlowExhausted(this.getFlowState(this.context));
    }

    /**
     * True at 90 percent used, or for type 1 when a warning is set and usage reaches getMonthWarnValue;
     * with a warning of 80, 85 percent returns true.
     */
    public boolean isFlowExhausted(int flowType) {
        // The forced reload stamps lastRefreshMillis, so the throttled read inside getFlowValue
        // reuses it instead of reloading again.
        this.refreshCache(false);
        if(flowType != -1) {
            long usedPercent = this.getFlowValue(flowType, 66048);
            if(usedPercent >= 90L || flowType == 1 && this.isFlowMonitored() && usedPercent >= (long)this.getMonthWarnValue()) {
                return true;
            }
        }

        return false;
    }

    public boolean isFlowAvailable(Context context) {
        this.refreshCache(false);
        // True only when the type 1 record has a known total, which needs a monthly quota or a
        // type 1 adjustment row with a total; the no-quota record under key 0 is not consulted.
        return (this.getFlowFlags(1) & 1024) != 0;
    }

    public void invalidateCache() {
        // Leaves the map intact and resets only the timestamp, so throttled readers reload on
        // their next call.
        this.lastRefreshMillis = 0L;
    }
}
