package unnamed;

import android.content.Context;
import android.util.SparseArray;

import com.qihoo.nettraffic.db.NetTrafficDbInstance;
import com.qihoo.nettraffic.uidstat.entity.UidRecord;
import com.qihoo.vpnmaster.entity.OneDayFlowEntity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Reads per-app traffic of one day of this month from the hourly uid rows of the traffic database.
 */
public class TrafficQuery {
    private final Context context;

    public TrafficQuery(Context context) {
        this.context = context;
    }

    /**
     * One record per uid for the given day of this month, its hours summed; the time is that of
     * its last hour. The day's totals given by the caller are not needed here.
     */
    public List buildAppRecords(Context ctx, int dayOfMonth, long dayUsed, long daySaved) {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        long date = NetworkUtils.getDaysSince2005(day);
        TrafficDbHelper2 db = NetTrafficDbInstance.getDbInstance(context);
        List rows = db.queryUidRecords(date, date, null, false);
        SparseArray byUid = new SparseArray();
        List records = new ArrayList();
        for (Object o : rows) {
            UidRecord row = (UidRecord) o;
            AppDaySaved record = (AppDaySaved) byUid.get(row.getUid());
            if (record == null) {
                record = new AppDaySaved();
                record.uid = row.getUid();
                byUid.put(record.uid, record);
                records.add(record);
            }
            record.usedBytes += row.getTotal();
            record.savedBytes += row.getSave();
            day.set(Calendar.HOUR_OF_DAY, row.getHour());
            record.timeInMillis = Math.max(record.timeInMillis, day.getTimeInMillis());
        }
        return records;
    }

    /** The given day of this month: its used and saved bytes, all apps summed. */
    public OneDayFlowEntity buildDay(int dayOfMonth) {
        OneDayFlowEntity entity = new OneDayFlowEntity();
        long used = 0;
        long saved = 0;
        for (Object o : buildAppRecords(context, dayOfMonth, 0, 0)) {
            AppDaySaved record = (AppDaySaved) o;
            used += record.usedBytes;
            saved += record.savedBytes;
        }
        entity.setUsedFlow(used);
        entity.setSaveFlow(saved);
        return entity;
    }
}
