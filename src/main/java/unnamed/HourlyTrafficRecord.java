/*
 * Key of one traffic row for a uid at a given date and hour, plus a type column. It is turned into
 * ContentValues for inserts and into a WHERE string for matching rows.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * 按某天，某小时记录下来的流量记录.
 * 
 */
public class HourlyTrafficRecord {
	private int uid;

	private int date;

	private int hour;

	private int type;
	
	/**
	 * -1 means there is no database id. The id column is then left out of both toContentValues and
	 * toWhereClause.
	 */
	private int recordId;

	public HourlyTrafficRecord(int uid, int date, int hour) {
		this(-1, uid, date, hour, 1);
	}

	public HourlyTrafficRecord(int uid, int date, int hour, int type) {
		this(-1, uid, date, hour, type);
	}
	public HourlyTrafficRecord(int recordId, int uid, int date, int hour, int type) {
		this.recordId = recordId;
		this.uid = uid;
		this.date = date;
		this.hour = hour;
		this.type = type;
	}

	/**
	 * Reads columns 0 to 4 as id, uid, date, hour and type, so the query's column order must
	 * match.
	 */
	public HourlyTrafficRecord(Cursor c) {
		this(c.getInt(0), c.getInt(1), c.getInt(2),
				c.getInt(3), c.getInt(4));
	}

	public int getUid() {
		return uid;
	}

	public int getDate() {
		return date;
	}

	public int getHour() {
		return hour;
	}

	public ContentValues toContentValues() {
		ContentValues values = new ContentValues();
		if(recordId != -1){
			values.put("id", recordId);
		}
		values.put("uid", uid);
		values.put("date", date);
		values.put("hour", hour);
		values.put("type", type);
		return values;
	}

	/**
	 * With recordId -1, uid 10001, date 5, hour 13 and type 1, this yields uid = 10001  AND date =
	 * 5  AND hour = 13  AND type = 1. With an id, an id = N  AND prefix comes first.
	 */
	public String toWhereClause() {
		StringBuffer sb = new StringBuffer();
		
		if(recordId != -1){
			sb.append("id").append(" = ").append(recordId).append(" ").append(" AND ");
		}
		
		
		sb.append("uid").append(" = ").append(this.uid)
				.append(" ");

		sb.append(" AND ").append("date").append(" = ").append(
				this.date).append(" ");

		sb.append(" AND ").append("hour").append(" = ").append(
				this.hour).append(" ");
		
		sb.append(" AND ").append("type").append(" = ").append(
				this.type);
		return sb.toString();
	}

	public static String typeWhereClause(int type) {
		return "type" + " = " + type;
	}
}
