/*
 * Creates and migrates the SQLite file traffic.db that TrafficProvider reads and writes. The
 * string constants do two jobs: they are table names in the SQL here, and URI paths in the
 * provider's matcher. The NET_* constants name provider actions and have no table. onCreate builds
 * all eleven tables for a new file. onUpgrade runs each version step whose range covers the jump,
 * so an older file gains the tables added since its version. Both rely on CREATE TABLE IF NOT
 * EXISTS, so repeating a step leaves an existing table untouched.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class TrafficDbHelper extends SQLiteOpenHelper {

	/**
	 * Passed to SQLiteOpenHelper. Raising it makes the next open call onUpgrade with the stored
	 * version as oldVersion. Lowering it calls onDowngrade.
	 */
	protected final static int version = 14;
	
	/**
	 * Holds per-id, per-dev rx/tx values with a date text and has no primary key. No onUpgrade
	 * step creates this table; only onCreate does.
	 */
	static final String TRAFFIC_BYTES = "bytes";
	
	static final String LOCK_BYTES = "lock_bytes";
	
	static final String QUOTA = "quota";
	
	static final String APP_WL = "app_wl";
	
	static final String MF_BYTES = "app_mf";
	
	static final String TRAFFIC_APP_DAY = "app_day";
	
	static final String TRAFFIC_MS_BYTES = "ms_bytes";
	
	static final String TRAFFIC_WARN = "traffic_warn";
	
	static final String SERVICE_STATE = "gprs_close";
	
	static final String SERVICE_RUN = "service_run";
	
	static final String ANTILEAK = "antileak";
	
	/**
	 * This and the six NET_* constants after it are URI paths only. The provider maps them to
	 * transaction control, a REPLACE into app_mf, and raw SQL, not to tables of their own.
	 */
	static final String NET_BEGIN_TRANS = "net_begin_transaction";
	
	static final String NET_SET_TRANSCATION_SUC = "net_set_transaction_suc";
	
	static final String NET_END_TRANS = "net_end_transaction";
	
	static final String NET_UID_TRAFFIC_REPLACE = "net_uid_traffic_replace";
	
	static final String NET_RAW_QUERY = "net_raw_query";
	
	static final String NET_EXEC_SQL = "net_exec_sql";
	
	static final String NET_EXEC_WL_SQL = "net_exec_wlsql";
	
	final TrafficProvider provider;
	
	protected TrafficDbHelper(TrafficProvider provider,
			Context context) {
		// Uses the file name traffic.db and the default cursor factory (null). Opening is lazy, so
		// no SQL runs until getWritableDatabase or getReadableDatabase is first called.
		super(context, "traffic.db", null, version);
		
		this.provider = provider;
	}

	/**
	 * Runs only when traffic.db does not exist yet, inside the helper's own transaction. It
	 * creates every table in its latest form directly, so no onUpgrade step runs on a fresh file.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS bytes (id INTEGER NOT NULL, "
				+ "dev INTEGER NOT NULL, rx DOUBLE, tx DOUBLE, "
				+ "date TEXT NOT NULL);");
		
		db.execSQL("CREATE TABLE IF NOT EXISTS app_day (id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ " pkg TEXT NOT NULL, rx DOUBLE, tx DOUBLE, date TEXT NOT NULL,"
				+ " data_id INTEGER DEFAULT 0);");
		
		db.execSQL("CREATE TABLE IF NOT EXISTS "+LOCK_BYTES+" ("
				+ "id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ " pkg TEXT NOT NULL, "
				+ "rx  BIGINT NOT NULL DEFAULT 0, tx BIGINT NOT NULL DEFAULT 0, "
				+ "ltime BIGINT NOT NULL DEFAULT 0, utime BIGINT NOT NULL DEFAULT 0);");
		
		// hduid is the primary key. That is what lets the provider's REPLACE overwrite the row for
		// an existing hduid instead of adding a second one.
		db.execSQL("CREATE TABLE IF NOT EXISTS "+MF_BYTES+" (hduid BIGINT PRIMARY KEY, m BIGINT NOT NULL DEFAULT 0, m_bg BIGINT NOT NULL DEFAULT 0, m_fg BIGINT NOT NULL DEFAULT 0, save BIGINT NOT NULL DEFAULT 0);");
		
		db.execSQL("CREATE TABLE IF NOT EXISTS " + TrafficDbHelper.TRAFFIC_MS_BYTES + " (id INTEGER PRIMARY KEY AUTOINCREMENT, type INTEGER DEFAULT 0, sub_type INTEGER DEFAULT 0,"
				+ "net_upload DOUBLE DEFAULT 0, net_download DOUBLE DEFAULT 0, wifi_upload DOUBLE DEFAULT 0, wifi_download DOUBLE DEFAULT 0, "
				+ " date TEXT NOT NULL);");
		
		db.execSQL("CREATE TABLE IF NOT EXISTS "+APP_WL+" (id INTEGER PRIMARY KEY AUTOINCREMENT, pkg TEXT NOT NULL, status INTEGER DEFAULT 0);");
		
		db.execSQL("CREATE TABLE IF NOT EXISTS "+QUOTA+" (_id INTEGER PRIMARY KEY AUTOINCREMENT, date TEXT NOT NULL, quota INTEGER DEFAULT 0, type INTEGER DEFAULT 0, simId INTEGER DEFAULT 0);");
		
		db.execSQL("CREATE TABLE IF NOT EXISTS "+TRAFFIC_WARN+" (_id INTEGER PRIMARY KEY AUTOINCREMENT, used LONG DEFAULT 0,quota LONG DEFAULT 0,warn LONG DEFAULT 0," +
				"level INTEGER DEFAULT -10, act_level INTEGER DEFAULT -10,"+
				"time LONG DEFAULT 0,sim INTEGER DEFAULT 0,type INTEGER DEFAULT 0,nettype INTEGER DEFAULT -10,isfree INTEGER DEFAULT -10);");
		
		db.execSQL("CREATE TABLE IF NOT EXISTS "+SERVICE_STATE+" (_id INTEGER PRIMARY KEY AUTOINCREMENT,time LONG DEFAULT 0,success INTEGER DEFAULT -1,type INTEGER DEFAULT -1);");
		
		db.execSQL("CREATE TABLE IF NOT EXISTS "+SERVICE_RUN+" (_id INTEGER PRIMARY KEY AUTOINCREMENT,rand_data INTEGER DEFAULT -1,start_time LONG DEFAULT -1,end_time LONG DEFAULT -1);");
		
		db.execSQL("CREATE TABLE IF NOT EXISTS "+ANTILEAK+" (id INTEGER PRIMARY KEY AUTOINCREMENT, uid INTEGER NOT NULL DEFAULT 0, date INTEGER NOT NULL DEFAULT 0, hour INTEGER NOT NULL DEFAULT 0, type INTEGER NOT NULL DEFAULT 0);");
		
	}

	/**
	 * Steps are independent if-blocks checked in ascending version order; each runs when
	 * oldVersion is below its version and newVersion is at or above it. Example, 3 to 14: the
	 * blocks for 4, 5, 6, 9, 10, 11, 12 and 14 all run. The version 3 block matches neither
	 * oldVersion 1 nor 2, and 7, 8 and 13 have no block.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Extra pass only when the target is exactly 5. IF NOT EXISTS lets it and the version 5
		// step below both run without conflict.
		if (newVersion == 5) {
			db.execSQL("CREATE TABLE IF NOT EXISTS " + TrafficDbHelper.TRAFFIC_MS_BYTES + " (id INTEGER PRIMARY KEY AUTOINCREMENT, type INTEGER DEFAULT 0, sub_type INTEGER DEFAULT 0,"
					+ "net_upload DOUBLE DEFAULT 0, net_download DOUBLE DEFAULT 0, wifi_upload DOUBLE DEFAULT 0, wifi_download DOUBLE DEFAULT 0, "
					+ " date TEXT NOT NULL);");
		}
		
		if (newVersion >= 3){
			// For oldVersion 1 the table is created whole, data_id included. IF NOT EXISTS leaves
			// an existing app_day as it is.
			if (oldVersion == 1) {
	
				db.execSQL("CREATE TABLE IF NOT EXISTS " + TrafficDbHelper.TRAFFIC_APP_DAY
						+ " (id INTEGER PRIMARY KEY AUTOINCREMENT," + " pkg TEXT NOT NULL, rx DOUBLE, tx DOUBLE, date TEXT NOT NULL,"
								+ " data_id INTEGER DEFAULT 0);");
			} else if (oldVersion == 2) {
				// ALTER throws if data_id already exists. Without the empty catch, that error
				// would leave onUpgrade and fail the whole open.
				try{
					db.execSQL("ALTER TABLE " + TrafficDbHelper.TRAFFIC_APP_DAY + " ADD data_id INTEGER DEFAULT 0;");
				}catch(Exception e){
	
				}
			}
		}
		
		if (newVersion >= 4 && oldVersion < 4){
			db.execSQL("CREATE TABLE IF NOT EXISTS "+LOCK_BYTES+" ("
					+ "id INTEGER PRIMARY KEY AUTOINCREMENT,"
					+ " pkg TEXT NOT NULL, "
					+ "rx  BIGINT NOT NULL DEFAULT 0, tx BIGINT NOT NULL DEFAULT 0, "
					+ "ltime BIGINT NOT NULL DEFAULT 0, utime BIGINT NOT NULL DEFAULT 0);");
			
			db.execSQL("CREATE TABLE IF NOT EXISTS "+MF_BYTES+" (hduid BIGINT PRIMARY KEY, m BIGINT NOT NULL DEFAULT 0, m_bg BIGINT NOT NULL DEFAULT 0, m_fg BIGINT NOT NULL DEFAULT 0, save BIGINT NOT NULL DEFAULT 0);");
		}
		if(newVersion >= 5 && oldVersion < 5){
			db.execSQL("CREATE TABLE IF NOT EXISTS " + TrafficDbHelper.TRAFFIC_MS_BYTES + " (id INTEGER PRIMARY KEY AUTOINCREMENT, type INTEGER DEFAULT 0, sub_type INTEGER DEFAULT 0,"
					+ "net_upload DOUBLE DEFAULT 0, net_download DOUBLE DEFAULT 0, wifi_upload DOUBLE DEFAULT 0, wifi_download DOUBLE DEFAULT 0, "
					+ " date TEXT NOT NULL);");
		}
		
		if(newVersion >= 6 && oldVersion < 6){
			db.execSQL("CREATE TABLE IF NOT EXISTS "+APP_WL+" (id INTEGER PRIMARY KEY AUTOINCREMENT, pkg TEXT NOT NULL, status INTEGER DEFAULT 0);");
		}
		
		if(newVersion >= 9 && oldVersion < 9){
			db.execSQL("CREATE TABLE IF NOT EXISTS "+QUOTA+" (_id INTEGER PRIMARY KEY AUTOINCREMENT, date TEXT NOT NULL, quota INTEGER DEFAULT 0, type INTEGER DEFAULT 0, simId INTEGER DEFAULT 0);");
		}
		
		// Worked case, upgrading from 4: the version 5 step has just created ms_bytes with
		// sub_type. This ALTER then throws a duplicate-column error, which the catch swallows so
		// the later steps still run.
		if(newVersion >= 10 && oldVersion < 10){
			try{
				db.execSQL("ALTER TABLE " + TrafficDbHelper.TRAFFIC_MS_BYTES + " ADD sub_type INTEGER DEFAULT 0;");
			}catch(Exception ex){
				
			}
		}
		
		if(newVersion >= 11 && oldVersion < 11){
			db.execSQL("CREATE TABLE IF NOT EXISTS "+TRAFFIC_WARN+" (_id INTEGER PRIMARY KEY AUTOINCREMENT, used LONG DEFAULT 0,quota LONG DEFAULT 0,warn LONG DEFAULT 0," +
					"level INTEGER DEFAULT -10, act_level INTEGER DEFAULT -10,"+
					"time LONG DEFAULT 0,sim INTEGER DEFAULT 0,type INTEGER DEFAULT 0,nettype INTEGER DEFAULT -10,isfree INTEGER DEFAULT -10);");
		}
		
		// Both service tables are added in the same step.
		if(newVersion >= 12 && oldVersion < 12){
			db.execSQL("CREATE TABLE IF NOT EXISTS "+SERVICE_STATE+" (_id INTEGER PRIMARY KEY AUTOINCREMENT,time LONG DEFAULT 0,success INTEGER DEFAULT -1,type INTEGER DEFAULT -1);");
			db.execSQL("CREATE TABLE IF NOT EXISTS "+SERVICE_RUN+" (_id INTEGER PRIMARY KEY AUTOINCREMENT,rand_data INTEGER DEFAULT -1,start_time LONG DEFAULT -1,end_time LONG DEFAULT -1);");
		}
		
		if(newVersion >= 14 && oldVersion < 14){
			db.execSQL("CREATE TABLE IF NOT EXISTS "+ANTILEAK+" (id INTEGER PRIMARY KEY AUTOINCREMENT, uid INTEGER NOT NULL DEFAULT 0, date INTEGER NOT NULL DEFAULT 0, hour INTEGER NOT NULL DEFAULT 0, type INTEGER NOT NULL DEFAULT 0);");
		}
	}

	/**
	 * Left empty, so opening with a lower version than the file's keeps the existing tables.
	 * SQLiteOpenHelper's default onDowngrade throws instead.
	 */
	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
