/*
 * A broadcast receiver that takes all its behavior from BaseBroadcastReceiver and only publishes
 * an action string.
 */
package com.qihoo360.plugins.barcode.c;

import com.qihoo360.framework.base.BaseBroadcastReceiver;

public class BarcodeReceiver extends BaseBroadcastReceiver {
	public static final String ACTION = "com.qihoo360.barcode.ACTION";
}
