package com.qihoo360.framework;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * A plug-in's service, run by the manifest shell (BaseService) that it is mapped to.
 */
public interface IPluginService {

    void init(Service service);

    void onCreate();

    void onDestroy();

    int onStartCommand(Intent intent, int flags, int startId);

    IBinder onBind(Intent intent);
}
