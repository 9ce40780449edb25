/*
 * Opens nosave.db, creating on first use the NOSAVEAPP table that NoSaveContentProvider reads and
 * writes. The table has an autoincrement _ID, a package name and two integer columns.
 */
package com.qihoo.vpnmaster.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class NoSaveDBHelper extends SQLiteOpenHelper {

	public static final int VERSION = 1;

	private static final String DBNAME = "nosave.db";
	public static final String TABLE_NAME = "NOSAVEAPP";
	public static final String COLUMN_PKGNAME = "PKGNAME";
	public static final String COLUMN_ISNOSAVEAPP = "ISNOSAVEAPP";
	public static final String COLUMN_ISUSERDESIGNED ="ISUSERDESIGNED";
	
	/**
	 * The provider's id URIs filter on _ID and its package URIs on PKGNAME. Renaming either column
	 * here needs the same change in the provider.
	 */
	private static final String CREATE_TABLE = "CREATE TABLE NOSAVEAPP(_ID INTEGER PRIMARY KEY AUTOINCREMENT , "
			+ COLUMN_PKGNAME + " TEXT , "
			+ COLUMN_ISNOSAVEAPP + " INTEGER , " + COLUMN_ISUSERDESIGNED + " INTEGER)";


	public NoSaveDBHelper(Context context) {
		this(context, DBNAME, null, VERSION);
	}

	public NoSaveDBHelper(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_TABLE);

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}

}
