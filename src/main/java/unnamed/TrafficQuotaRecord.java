package unnamed;

import android.content.ContentValues;

import com.qihoo.nettraffic.quota.TrafficQuota;

/**
 * A row of the quota table (date yyyyMM, quota, type, simId).
 */
public class TrafficQuotaRecord extends TrafficQuota {

    public TrafficQuotaRecord(int type, int simId) {
        super(type, simId);
    }

    public TrafficQuotaRecord(int id, String date, int quota, int type, int simId) {
        super(id, date, quota, type, simId);
    }

    @Override
    public boolean matches(TrafficQuota other) {
        return other != null && date != null && date.equals(other.date) && type == other.type
                && simId == other.simId;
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
        values.put("quota", quota);
        values.put("type", type);
        values.put("simId", simId);
        return values;
    }

    /** Every row of this month, type and SIM. */
    @Override
    public String getDescription() {
        return buildWhereClause(date, type, simId);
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
