/*
 * Creates and upgrades the flow database: nine tables for per-app raw and compressed traffic, a
 * per-app count table, Wi-Fi networks and sessions, and mobile traffic start and end readings.
 * onCreate builds all of them at once. onUpgrade walks a fall-through chain so an older file gains
 * each table added after its version. Each public create method runs a single CREATE TABLE on the
 * handle it is given and throws if that table already exists.
 */
package com.qihoo.vpnmaster.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "flow.db";
	private static final int VERSION = 20;

	public DBHelper(Context context) {
		super(context, DB_NAME, null, VERSION);
	}

	/**
	 * A fresh install gets all nine tables in one pass and never runs the upgrade chain below.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		createAppRawFlowTable(db);
		createAdBlockTable(db);
		createTodayTable(db);
		createWiFiInfoTable(db);
		createWiFiEventTable(db);
		createWiFiAppFlowTable(db);
		createDisMobilenetFlow(db);
		createNoVPNTotalMobileFlowTable(db);
		createNoVPNAppMobileFlowTable(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// The cases have no break, so execution starts at the stored version and runs every later
		// step. An old version of 3 creates the two Wi-Fi tables, the Wi-Fi app flow table, the
		// mobile net flow table and both no-VPN tables. Versions with no case, such as 6 to 9 and
		// 11 to 19, match nothing and add no tables.
		switch (oldVersion) {
		case 1:
			createAdBlockTable(db);
			oldVersion = 2;
		case 2:
			createTodayTable(db);
			oldVersion = 3;
		case 3:
			createWiFiInfoTable(db);
			createWiFiEventTable(db);
			oldVersion = 4;
		case 4:
			createWiFiAppFlowTable(db);
			oldVersion = 5;
		case 5:
			createDisMobilenetFlow(db);
			oldVersion = 10;
		case 10:
			createNoVPNTotalMobileFlowTable(db);
			createNoVPNAppMobileFlowTable(db);
			oldVersion = 11;
		}
	}



	/**
	 * Holds per-package start and end flow readings, a flow type and an integer totaltableid on
	 * each row.
	 */
	public void createNoVPNAppMobileFlowTable(SQLiteDatabase db) {
		StringBuilder sb = new StringBuilder();
		sb.append("create table NoVpnMobileFlowTable ( ");
		sb.append("_id integer primary key autoincrement , ");
		sb.append("packagename text , ");
		sb.append("uid integer , ");
		sb.append("startflow integer , ");
		sb.append("endflow integer , ");
		sb.append("flowtype integer , ");
		sb.append("totaltableid integer");
		sb.append(")");
		db.execSQL(sb.toString());
	}

	/**
	 * Holds totals with no package or uid; both time columns default to the insert time in UTC.
	 */
	public void createNoVPNTotalMobileFlowTable(SQLiteDatabase db) {
		StringBuilder sb = new StringBuilder();
		sb.append("create table NoVpnMobileTotalFlowTable ");
		sb.append("(");
		sb.append("_id integer primary key autoincrement , ");
		sb.append("totalstartflow integer , ");
		sb.append("totalendflow integer , ");
		sb.append("starttime datetime default CURRENT_TIMESTAMP, ");
		sb.append("finishtime datetime default CURRENT_TIMESTAMP");
		sb.append(")");
		db.execSQL(sb.toString());
	}

	public void deleteDisMobileNetFlowTable(SQLiteDatabase db) {
	}


	/**
	 * Column names here are camel case, unlike the lowercase names in the no-VPN tables; SQLite
	 * matches column names without regard to case.
	 */
	public void createDisMobilenetFlow(SQLiteDatabase db) {
		StringBuilder sb = new StringBuilder();
		sb.append("create table DisMobileNetFlowTable (");
		sb.append("_id integer primary key autoincrement, ");
		sb.append("packageName text ,");
		sb.append("uid integer, ");
		sb.append("startFlow integer ,");
		sb.append("endFlow integer ,");
		sb.append("startTime DATETIME DEFAULT CURRENT_TIMESTAMP, ");
		sb.append("finishTime DATETIME DEFAULT CURRENT_TIMESTAMP, ");
		sb.append("flowType integer");
		sb.append(")");
		db.execSQL(sb.toString());
	}
	/**
	 * Only onCreate builds this table; no upgrade step adds it.
	 */
	public void createAppRawFlowTable(SQLiteDatabase db) {
		StringBuilder sb = new StringBuilder();
		sb.append("create table AppFlowTable (");
		sb.append("_id integer primary key autoincrement, ");
		sb.append("timestamp DATETIME DEFAULT CURRENT_TIMESTAMP, ");
		sb.append("package text, name text, uid integer, ");
		sb.append("raw integer, ");
		sb.append("compress integer, ");
		sb.append("wifi_event_id integer");
		sb.append(");");
		db.execSQL(sb.toString());
	}

	public void createAdBlockTable(SQLiteDatabase db) {
		StringBuilder sb = new StringBuilder();
		sb.append("create table AdBlockTable (");
		sb.append("_id integer primary key autoincrement, ");
		sb.append("uid integer, ");
		sb.append("package text, name text, count integer");
		sb.append(");");
		db.execSQL(sb.toString());
	}

	/**
	 * Has the same columns as AppFlowTable, kept in a separate table.
	 */
	public void createTodayTable(SQLiteDatabase db) {
		StringBuilder sb = new StringBuilder();
		sb.append("create table TodayTable (");
		sb.append("_id integer primary key autoincrement, ");
		sb.append("timestamp DATETIME DEFAULT CURRENT_TIMESTAMP, ");
		sb.append("package text, name text, uid integer, ");
		sb.append("raw integer, ");
		sb.append("compress integer, ");
		sb.append("wifi_event_id integer");
		sb.append(");");
		db.execSQL(sb.toString());
	}

	public void createWiFiInfoTable(SQLiteDatabase db) {
		StringBuilder sb = new StringBuilder();
		sb.append("create table WiFiInfoTable (");
		sb.append("_id integer primary key autoincrement, ");
		sb.append("ssid text, ");
		sb.append("bssid text, ");
		sb.append("encryptType integer, ");
		sb.append("keyType text");
		sb.append(");");
		db.execSQL(sb.toString());
	}

	/**
	 * start and finish both default to the insert time, so a row inserted without them gets equal
	 * times.
	 */
	public void createWiFiEventTable(SQLiteDatabase db) {
		StringBuilder sb = new StringBuilder();
		sb.append("create table WiFiEventTable (");
		sb.append("_id integer primary key autoincrement, ");
		sb.append("wifi_id integer, ");
		sb.append("wifi_name text, ");
		sb.append("start DATETIME DEFAULT CURRENT_TIMESTAMP, ");
		sb.append("finish DATETIME DEFAULT CURRENT_TIMESTAMP, ");
		sb.append("encrypted integer");
		sb.append(");");
		db.execSQL(sb.toString());
	}

	/**
	 * Creates NetAppFLowTable, spelled that way, which adds app_flow_type to the AppFlowTable
	 * columns.
	 */
	public void createWiFiAppFlowTable(SQLiteDatabase db) {
		StringBuilder sb = new StringBuilder();
		sb.append("create table NetAppFLowTable (");
		sb.append("_id integer primary key autoincrement, ");
		sb.append("timestamp DATETIME DEFAULT CURRENT_TIMESTAMP, ");
		sb.append("package text, name text, uid integer, ");
		sb.append("raw integer, ");
		sb.append("compress integer, ");
		sb.append("wifi_event_id integer, ");
		sb.append("app_flow_type integer");
		sb.append(");");
		db.execSQL(sb.toString());
	}
}
