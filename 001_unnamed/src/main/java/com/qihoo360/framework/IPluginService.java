package com.qihoo360.framework;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The plug-in side of a host service (framework.base.BaseService forwards its callbacks here).
 */
public interface IPluginService {

    void init(Service service);

    void onCreate();

    void onDestroy();

    int onStartCommand(Intent intent, int flags, int startId);

    IBinder onBind(Intent intent);
}
