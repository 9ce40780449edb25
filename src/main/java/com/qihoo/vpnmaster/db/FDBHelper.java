/*
 * Opens a SQLite database named flowblack, creating on first use one table, backflowblacktable,
 * that pairs a package name with an integer uid under an autoincrement _id.
 */
package com.qihoo.vpnmaster.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class FDBHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "flowblack";
	public static final String TABLE_NAME = "backflowblacktable";
	public static final String ID = "_id";
	public static final String PACKAGENAME = "packagename";
	public static final String UID = "uid";
	/**
	 * The packagename and uid column names are written literally in this statement, so changing
	 * PACKAGENAME or UID alone does not change the created schema.
	 */
	public static final String CREATE_TABLE = "create table backflowblacktable("+ID+" integer primary key autoincrement , packagename text , uid integer)";
	
	private static final int VERSION = 1;
	private static final boolean DEBUG = false;
	
	public FDBHelper(Context context) {
		this(context, DB_NAME, null, VERSION);
	}
	
	private FDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory ,
			int version) {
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
