package unnamed;

import android.content.ContentValues;

import com.qihoo.nettraffic.quota.TrafficQuota;

/**
 * A row of the quota table (date yyyyMM, quota, type, simId). As in TrafficQuota.fromCursor and
 * TrafficDbHelper2.saveQuota, the field simId holds the quota column and quotaValue the SIM.
 */
public class TrafficQuotaRecord extends TrafficQuota {

    public TrafficQuotaRecord(int type, int quotaValue) {
        super(type, quotaValue);
    }

    public TrafficQuotaRecord(int id, String date, int simId, int type, int quotaValue) {
        super(id, date, simId, type, quotaValue);
    }

    @Override
    public boolean matches(TrafficQuota other) {
        return other != null && date != null && date.equals(other.date) && type == other.type
                && quotaValue == other.quotaValue;
    }

    /** This row alone. */
    @Override
    public String getWhereClause() {
        return "_id = " + rowId;
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("date", date);
        values.put("quota", simId);
        values.put("type", type);
        values.put("simId", quotaValue);
        return values;
    }

    /** Every row of this month, type and SIM. */
    @Override
    public String getDescription() {
        return buildWhereClause(date, type, quotaValue);
    }

    @Override
    public String getLabel() {
        return date;
    }

    @Override
    public Object getTag() {
        return this;
    }
}
