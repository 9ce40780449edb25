/*
 * Barcode plugin module contract: loadScannerView returns a ViewGroup built from a Context, and
 * three boolean queries cover camera, screen and floating-window support.
 */
package com.qihoo360.plugins.barcode;

import android.content.Context;
import android.view.ViewGroup;

import com.qihoo360.framework.IPluginModule;

public interface IBarcodeModule extends IPluginModule {
    public static final String PACKAGE_NAME = "barcode";
    public boolean isCameraTop(Context context);
	public ViewGroup loadScannerView(Context context);
    public boolean checkScreen();
    public boolean isSupportFloatWin();
}
