/*
 * Models one stored traffic quota row (row id, date, quota, type, SIM) and builds SQL text for
 * finding rows. Both factories accept only types 1 to 3 and then always build a
 * TrafficQuotaRecord; any other type gives null. Subclasses supply matching, the where clause,
 * ContentValues and the description.
 */
package com.qihoo.nettraffic.quota;

import android.content.ContentValues;
import android.database.Cursor;

import unnamed.Labeled;
import unnamed.TrafficQuotaRecord;

public abstract class TrafficQuota implements Labeled{
    /**
     * Stays -1 unless the five-argument constructor sets it from a stored row.
     */
    protected int rowId = -1;
    public String date = null;
    protected int quota = 0;
    public int type = 0;
    public int simId = 0;

    // Quota of a type and SIM, without row id, date or quota.
    public TrafficQuota(int type, int simId) {
        this.type = type;
        this.simId = simId;
    }

    // Quota with all of its stored columns.
    public TrafficQuota(int id, String date, int quota, int type, int simId) {
        this.rowId = id;
        this.date = date;
        this.quota = quota;
        this.type = type;
        this.simId = simId;
    }

    // Factory method.
    public static TrafficQuota create(int type, int simId) {
        TrafficQuota trafficQuota = null;
        switch (type) {
            case 1:
            case 2:
            case 3:
                trafficQuota = new TrafficQuotaRecord(type, simId);
                break;
        }
        return trafficQuota;
    }

    // create a TrafficQuota instance from cursor.
    // Columns: 0 id, 1 date, 2 quota, 3 type, 4 simId.
    public static TrafficQuota fromCursor(Cursor cursor) {
        TrafficQuota trafficQuota = null;
        if (cursor != null) {
            int type = cursor.getInt(3);
            switch (type) {
                case 1:
                case 2:
                case 3:
                    trafficQuota = new TrafficQuotaRecord(
                            cursor.getInt(0),
                            cursor.getString(1),
                            cursor.getInt(2),
                            type,
                            cursor.getInt(4));
                    break;
            }
        }
        return trafficQuota;
    }

    public abstract boolean matches(TrafficQuota trafficQuota);
    public abstract String getWhereClause();
    public abstract ContentValues toContentValues();
    public abstract String getDescription();

    public void setDateAndQuota(String date, int quota) {
        this.date = date;
        this.quota = quota;
    }

    public void setQuota(int quota) {
        this.quota = quota;
    }

    /**
     * The values are inserted as they are, with no quotes: buildWhereClause("d", 2, 1) gives "date
     * = d AND type = 2 AND simId = 1".
     */
    public static String buildWhereClause(String date, int type, int simId) {
        return ("date = " + date
                + " AND type = " + type
                + " AND simId = " + simId
                );
    }

    /**
     * This is the same range of 1 to 3 that create and fromCursor accept.
     */
    public static boolean isValidType(int type) {
        return (type >= 1 && type <= 3);
    }

    public static String simIdSelection(int simId) {
        return "simId = " + simId;
    }

    public final static class InvalidTypeException extends RuntimeException {
    }
}
