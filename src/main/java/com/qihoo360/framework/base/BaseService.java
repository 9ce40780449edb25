/*
 * Forwards the service lifecycle to a plug-in service that the shared PluginManager maps to this
 * class. The plug-in is found in onCreate and given this service through init. It is then called
 * for onCreate, for each start command, for bind and for destroy. With none found, bind returns
 * null and start commands fall through to the default.
 */
package com.qihoo360.framework.base;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.qihoo360.framework.IPluginService;

import unnamed.PluginManager;

public class BaseService extends Service {

    private IPluginService pluginService;
    private boolean initialized;
    private PluginManager manager;

    @Override
    public void onCreate() {
        super.onCreate();
        initPlugin();
        if (pluginService != null) {
            pluginService.onCreate();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pluginService != null) {
            pluginService.onDestroy();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // pluginService is set only by onCreate, which the system runs before any start or bind
        // call.
        if (pluginService != null) {
            pluginService.onStartCommand(intent, flags, startId);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        IBinder binder = null;
        if (pluginService != null) {
            binder = pluginService.onBind(intent);
        }
        return binder;
    }

    private final void initPlugin() {
        if (!initialized) {
            initialized = true;

            manager = SavedVars.getManager();
            pluginService = manager.getService(getClass());

            Log.d("BaseService",
                    "service class=" + getClass() + " found plugin implement="
                            + pluginService);

            if (pluginService != null) {
                // The plug-in receives its host before its own onCreate runs.
                pluginService.init(this);
            }
        }
    }
}
