/*
 * Stores per-app intercept counts in one SQLite table and answers sums for the current local day
 * or for a span of recent days. Inserts and the delete take the write lock, close any held handle,
 * reopen it through the helper and run inside a transaction. Queries take the shared read lock and
 * go through the same db field. Times are written as UTC wall-clock text and read back with
 * date(time,'localtime'), so stored strings and query dates agree only while that conversion pair
 * stays matched.
 */
package com.qihoo.vpnmaster.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.format.Time;

import com.qihoo.vpnmaster.model.AppFlowInterceptRecord;
import com.qihoo.vpnmaster.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AppInterceptLogDBHelper extends SQLiteOpenHelper {
	private static final String APP_INTERCEPT_DB = "app_intercept_log.db";
	public static final String TABLE_NAME = "InterceptLogTabel";
	private static final int VERSION = 20;
	private static final String ID = "_id";
	private static final String PACKAGENAME = "packageName";
	private static final String UID = "uid";
	private static final String LABEL = "label";
	private static final String INTERCEPTCOUNT = "interceptcount";
	private static final String TIME = "time";
	private static final boolean DEBUG = false;
	/**
	 * The time column defaults to CURRENT_TIMESTAMP, which SQLite fills in UTC; the inserts here
	 * always pass an explicit time in that same UTC form.
	 */
	private static final String CREATE_TABEL = "create table " + TABLE_NAME + "(" + ID + " integer primary key autoincrement , packagename text , " + UID + " integer , " + LABEL
			+ " text , " + INTERCEPTCOUNT
			+ " integer , time DATETIME DEFAULT CURRENT_TIMESTAMP)";

	/**
	 * One lock pair guards both the db field and the table: any number of queries may run
	 * together, while an insert or delete runs alone and blocks them.
	 */
	private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
	private final ReentrantReadWriteLock.ReadLock rlock = lock.readLock();
	private final ReentrantReadWriteLock.WriteLock wlock = lock.writeLock();

	/**
	 * Every public method that touches the table reassigns this shared handle; writers close it
	 * first while holding the exclusive lock.
	 */
	private SQLiteDatabase db;

	private AppInterceptLogDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	public AppInterceptLogDBHelper(Context context) {
		this(context, APP_INTERCEPT_DB, null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_TABEL);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only databases older than version 12 change: the backflowblacktable table is dropped and
		// the intercept table is created. From 12 up to the current 20 nothing runs.
		if (oldVersion < 12) {
			db.execSQL("drop table if exists backflowblacktable");
			db.execSQL(CREATE_TABEL);
			oldVersion = 12;
		}
	}

	/**
	 * 关闭数据库
	 */
	private void closeDB() {
		if (this.db != null) {
			try {
				this.db.close();
			} catch (Exception e) {
				// do nothing
			}
		}
	}

	/**
	 * Inserts one record in its own transaction, so either the whole row is stored or nothing is.
	 */
	public void writeInterceptLog(AppFlowInterceptRecord record) {
		wlock.lock();
		try {
			closeDB();
			// getOffset is the zone offset in milliseconds at the record time, daylight saving
			// included. At UTC+8 it is 28,800,000. The record time is moved back by it before formatting,
			// and the queries read it with date(time,'localtime').
			int timeZone = TimeZone.getDefault().getOffset(record.getTime());
			db = getWritableDatabase();
			db.beginTransaction();
			try {
				db.execSQL("insert into " + TABLE_NAME + " (packagename , " + UID + " , " + LABEL + " , " + INTERCEPTCOUNT + " , " + TIME
						+ ") values (? , ? , ? , ? , ?)", new Object[] { record.getPackageName(), record.getUid(), record.getLabel(), record.getInterceptCount(),
						convertTimeToStr(record.getTime() - timeZone) });
				db.setTransactionSuccessful();
			} finally {
				db.endTransaction();
			}
		} finally {
			wlock.unlock();
		}
	}

	/**
	 * Inserts every non-null element of a raw collection in one transaction, so an exception on
	 * any insert keeps none of the rows. Null or empty input returns after closing the handle and
	 * writes nothing.
	 */
	public void batchWriteInterceptLog(Collection appInterceptRecordList) {
		wlock.lock();
		try {
			closeDB();
			if (appInterceptRecordList == null || appInterceptRecordList.size() == 0) {
				return;
			}
			// The offset is looked up per record, so records on either side of a daylight-saving
			// change each get their own shift.
			TimeZone timeZone = TimeZone.getDefault();
			db = getWritableDatabase();
			db.beginTransaction();
			try {
				for (Iterator iterator = appInterceptRecordList.iterator(); iterator.hasNext();) {
					// Each element must be an AppFlowInterceptRecord; any other type throws
					// ClassCastException here and the whole batch is dropped.
					AppFlowInterceptRecord record = (AppFlowInterceptRecord) iterator.next();
					if (record != null) {
						db.execSQL("insert into " + TABLE_NAME + " (packagename , " + UID + " , " + LABEL + " , " + INTERCEPTCOUNT + " , " + TIME
								+ ") values (? , ? , ? , ? , ?)", new Object[] { record.getPackageName(), record.getUid(), record.getLabel(),
								record.getInterceptCount(), convertTimeToStr(record.getTime() - timeZone.getOffset(record.getTime())) });
					}
				}
				db.setTransactionSuccessful();
			} finally {
				db.endTransaction();
			}
		} finally {
			wlock.unlock();
		}
	}

	/**
	 * Sums one package's counts over the rows whose local date equals today.
	 */
	public int queryTodayAppInterceptCount(String packageName) {
		rlock.lock();
		try {
			Time time = new Time(TimeZone.getDefault().getID());
			time.setToNow();

			// format3339(true) gives the date alone as YYYY-MM-DD, the same shape that date()
			// returns, so the equality test compares like with like.
			String today = time.format3339(true);
			int count = 0;
			Cursor cursor = null;
			db = getWritableDatabase();
			try {
				cursor = db.rawQuery("select sum(" + INTERCEPTCOUNT + ") from " + TABLE_NAME + " where packagename = ? and date(" + TIME + ",'localtime') = ?",
						new String[] { packageName, today });
				if (cursor != null && cursor.moveToFirst()) {
					// count stays 0 when the cursor has no first row.
					count = cursor.getInt(0);
				}
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
			return count;
		} finally {
			rlock.unlock();
		}
	}

	/**
	 * Returns one record per package seen today, ordered by total count from highest to lowest.
	 */
	public List queryTodayInterceptAppDetail() {
		rlock.lock();
		try {

			Time time = new Time(TimeZone.getDefault().getID());
			time.setToNow();
			String today = time.format3339(true);
			Cursor cursor = null;
			List<AppFlowInterceptRecord> infoList = new ArrayList<AppFlowInterceptRecord>();
			db = getWritableDatabase();
			// uid, label and time are not aggregated, so for a package with several rows today
			// they come from one of that group's rows, not necessarily the latest. strftime('%s',
			// time) reads the stored UTC text as epoch seconds.
			String sql = "select packagename , " + UID + " , " + LABEL + " , " + "sum(" + INTERCEPTCOUNT + ") as totalinterceptcount , strftime('%s' , " + TIME + ") from "
					+ TABLE_NAME + " where date(" + TIME + ",'localtime') = '" + today + "' group by packagename order by totalinterceptcount desc";
			try {
				cursor = db.rawQuery(sql, null);
				if (cursor != null) {
					while (cursor.moveToNext()) {
						String packageName = cursor.getString(0);
						int uid = cursor.getInt(1);
						String label = cursor.getString(2);
						int interceptCount = cursor.getInt(3);
						// A stored UTC time that equals s epoch seconds becomes s × 1000 ms, the
						// same unit System.currentTimeMillis() uses.
						long interceptTime = cursor.getLong(4) * 1000L;// 秒转毫秒
						infoList.add(new AppFlowInterceptRecord(packageName, uid, label, interceptCount, interceptTime));
					}
				}
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
			return infoList;
		} finally {
			rlock.unlock();
		}
	}

	public int queryAppInterceptCount(String packageName) {

		return 0;
	}

	/**
	 * Sums all counts whose local date is on or after the date that many days back; 0 covers today
	 * only.
	 */
	public int queryTotalAppInterceptCount(long days) {
		rlock.lock();
		try {
			Time time = new Time(TimeZone.getDefault().getID());
			// Goes back that many whole days. For example, 7 gives now minus
			// 604,800,000 ms. yyyy-MM-dd strings compare in date order, so >= keeps that day and
			// later.
			time.set(System.currentTimeMillis() - days * 24 * 3600 * 1000L);
			String beforeDays = time.format3339(true);
			int count = 0;
			Cursor cursor = null;
			db = getWritableDatabase();
			try {
				cursor = db.rawQuery("select sum(" + INTERCEPTCOUNT + ") from " + TABLE_NAME + " where date(" + TIME + ",'localtime') >= ?", new String[] { beforeDays });
				if (cursor != null && cursor.moveToFirst()) {
					count = cursor.getInt(0);
				}
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
			return count;
		} finally {
			rlock.unlock();
		}
	}

	/**
	 * Under the write lock and in one transaction, deletes every row whose local date differs from
	 * the string TimeUtils.getCurrentDate() returns.
	 */
	public void deletePastDateAppInterceptRecord() {
		wlock.lock();
		try {
			closeDB();
			String today = TimeUtils.getCurrentDate();
			db = getWritableDatabase();
			db.beginTransaction();
			try {
				String sql = "delete from " + TABLE_NAME + " where date(" + TIME + " , 'localtime') != '" + today + "'";
				db.execSQL(sql);
				db.setTransactionSuccessful();
			} finally {
				db.endTransaction();
			}
		} finally {
			wlock.unlock();
		}
	}

	/**
	 * Formats in the default time zone with a new SimpleDateFormat on each call. Callers pass
	 * millis already shifted back by the offset, so the text reads as UTC time: 09:30 local at
	 * UTC+8 is stored as 01:30.
	 */
	private static String convertTimeToStr(long currentTimeMillis) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(currentTimeMillis));
	}

}
