/*
 * Helper contract whose onStartCommand and onDestroy match the Android Service callbacks, with
 * attach taking a Context and init taking a service class.
 */
package com.qihoo360.plugins.barcode;

import android.content.Context;
import android.content.Intent;

import com.qihoo360.framework.IPluginModule;

public interface IBarcodeServiceHelper extends IPluginModule {
    public void attach(Context context);
    public int onStartCommand(Intent intent, int flags , int startId );
    public void init(Class<?> serviceClass);
    public void onDestroy();
}
