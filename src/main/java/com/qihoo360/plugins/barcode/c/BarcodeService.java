/*
 * A service that takes all its behavior from BaseService and publishes the same action string as
 * BarcodeReceiver.
 */
package com.qihoo360.plugins.barcode.c;

import com.qihoo360.framework.base.BaseService;

public class BarcodeService extends BaseService {
	public static final String ACTION = "com.qihoo360.barcode.ACTION";
}
