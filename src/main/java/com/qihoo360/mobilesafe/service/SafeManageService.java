package com.qihoo360.mobilesafe.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;

import com.qihoo360.plugins.nettraffic.INetTrafficEnv;

import java.lang.ref.WeakReference;

import unnamed.ModuleProvider;
import unnamed.SafeManageHandler;
import unnamed.SafeManageReceiver;

/**
 * Guard service: on its own thread it listens for the screen-lock traffic broadcasts, and
 * SafeManageReceiver shows the screen-lock traffic dialog.
 */
public class SafeManageService extends Service {

    private SafeManageHandler handler;
    private SafeManageReceiver receiver;

    @Override
    public void onCreate() {
        super.onCreate();
        HandlerThread thread = new HandlerThread("SafeManageService");
        thread.start();
        handler = new SafeManageHandler(new WeakReference(this), thread.getLooper());
        handler.requestInit();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new Binder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        handler.quit();
    }

    public static Context getContext(SafeManageService service) {
        return service;
    }

    /** Message 1 registers the receiver of the screen-lock traffic broadcasts. */
    public static void handleMessage(SafeManageService service, Message msg) {
        if (msg.what == 1 && service.receiver == null) {
            INetTrafficEnv env = ModuleProvider.getNetTrafficModule().getNetTrafficEnv();
            IntentFilter filter = new IntentFilter("com.qihoo360.mobilesafe.action.RELOAD_CONFIG");
            filter.addAction(env.getStartLockTrafficUiAction());
            filter.addAction(env.getCloseLockTrafficUiAction());
            service.receiver = new SafeManageReceiver(service);
            service.registerReceiver(service.receiver, filter);
        }
    }
}
