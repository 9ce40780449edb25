/*
 * Creates the schema of the local adjust.db database at version 1. It has four tables: SIM cards,
 * the adjust records linked to a card, the per-type detail figures linked to a record, and stored
 * SMS bodies with their dates.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AdjustDatabaseHelper extends SQLiteOpenHelper {

	public AdjustDatabaseHelper(Context context) {
		// Passes version 1 with no cursor factory; if the version is raised, onUpgrade runs, and
		// its empty body leaves the existing tables unchanged.
		super(context, "adjust.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The first three tables form a chain: a simcard row, its adjust_record rows, and each
		// record's adjust_detail_data rows. adjusting_sms_content keeps the operator SMS taken in.
		db.execSQL("CREATE TABLE simcard ("
				+ "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ " card_index INTEGER NOT NULL DEFAULT 0," + " imsi TEXT" + ");");

		// adjust_time and result_code fall back to 0 when an insert leaves them out.
		db.execSQL("CREATE TABLE adjust_record ("
				+ "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ " sim_id INTEGER,"
				+ " adjust_time INTEGER NOT NULL DEFAULT 0, "
				+ " result_code INTEGER NOT NULL DEFAULT 0,"
				+ " FOREIGN KEY(sim_id) REFERENCES simcard(_id)" + ");");

		// total, remain and used hold one row's figures for one type code. Each defaults to 0, and
		// SQLite matches the upper-case key column name without regard to case.
		db.execSQL("CREATE TABLE adjust_detail_data("
				+ "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ " adjust_record_id INTEGER,"
				+ " type INTEGER NOT NULL DEFAULT 0,"
				+ " total FLOAT NOT NULL DEFAULT 0,"
				+ " remain FLOAT NOT NULL DEFAULT 0,"
				+ " used FLOAT NOT NULL DEFAULT 0,"
				+ " FOREIGN KEY(ADJUST_RECORD_ID) REFERENCES adjust_record(_id)"
				+ ");");

		db.execSQL("CREATE TABLE adjusting_sms_content ("
				+ "_id INTEGER PRIMARY KEY AUTOINCREMENT," + " body TEXT,"
				+ " date INTEGER NOT NULL DEFAULT 0" + ");");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
