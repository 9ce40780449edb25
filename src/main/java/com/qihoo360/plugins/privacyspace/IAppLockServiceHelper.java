/*
 * Declares the hooks a service host forwards to an app-lock helper: create and destroy, bind,
 * package and screen changes, and reloads of the app-lock and camera configs. Two action strings
 * name services and two name the reload actions.
 */
package com.qihoo360.plugins.privacyspace;

import android.content.Intent;
import android.os.IBinder;

public interface IAppLockServiceHelper {

    public static final String ACTION_APP_LOCK = "com.qihoo360.mobilesafe.service.APP_LOCK";
    public static final String ACTION_SERVICE_APPLAUNCHMONITOR = "com.qihoo360.mobilesafe.service.applaunchmonitor";
    public static final String ACTION_RELOAD_APP_LOCK_CONFIG = "com.qihoo360.mobilesafe.action.ACTION_RELOAD_APP_LOCK_CONFIG";
    public static final String ACTION_RELOAD_CAMERA_ASSISTANT_CONFIG = "com.qihoo360.mobilesafe.action.ACTION_RELOAD_CAMERA_ASSISTANT_CONFIG";

    IBinder onServiceBind(Intent i);

    void onHandlePackageStateChanged(Intent i);

    void onHandleScreenStateChanged(boolean state);

    void handleCameraObserverReloadConfig();

    void handleAppLockReloadConfig();

    void onServiceCreated();

    void onServiceDestroy();

}
