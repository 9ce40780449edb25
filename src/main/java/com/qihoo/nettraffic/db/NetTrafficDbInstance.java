/*
 * Lazily builds a single process-wide TrafficDbHelper2 bound to the application context and resets
 * its last day once at creation; the synchronized getter keeps concurrent first calls from
 * building two.
 */
package com.qihoo.nettraffic.db;

import android.content.Context;

import unnamed.TrafficDbHelper2;

public class NetTrafficDbInstance {
	private static NetTrafficDbInstance instance = null;
	private TrafficDbHelper2 mDbHelper;

	private NetTrafficDbInstance(Context context) {
		mDbHelper = new TrafficDbHelper2();
		mDbHelper.setContext(context.getApplicationContext());
		mDbHelper.resetLastDay();
	}

	public synchronized static TrafficDbHelper2 getDbInstance(Context context) {
		if (instance == null) {
			instance = new NetTrafficDbInstance(context);
		}
		return instance.mDbHelper;
	}

}
