/*
 * Opens whiteapp.db, which holds one table of package names, each with a type and an optType
 * integer.
 */
package com.qihoo.vpnmaster.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class UserWhiteAppDBHelper extends SQLiteOpenHelper {
	public static final String TABLE_NAME = "userwhitetable";
	private static final String DBNAME = "whiteapp.db";
	private static final int VERSION = 1;

	private static final String CREATE_TABLE = "create table " + TABLE_NAME + "(_id integer primary key autoincrement , "
			+ "packagename text , type integer , optType integer)";

	public UserWhiteAppDBHelper(Context context) {
		this(context, DBNAME, null, VERSION);
	}

	private UserWhiteAppDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_TABLE);

	}

	/**
	 * At version 1 there are no upgrade steps, so raising VERSION without adding any here leaves
	 * the existing table unchanged.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
