/*
 * Holds a Context and a battery callback that takes a charge percentage and a charging flag;
 * unMonitor detaches that callback.
 */
package com.qihoo360.plugins.backup.main;

import android.content.Context;

public class BatteryMonitor {
	protected Context c;
	protected IBatteryCallback callback;

	public interface IBatteryCallback {
		void batteryStatusChanged(final int levelPercent, final boolean isCharging);
	}

	public BatteryMonitor(Context context, IBatteryCallback callback) {
		this.c = context;
		this.callback = callback;
	}

	public void unMonitor() {
	    // Clears the reference so the monitor no longer holds the listener.
	    callback = null;
	}

}
