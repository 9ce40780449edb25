package com.qihoo360.mobilesafe.service.helper;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.IBinder;
import android.os.HandlerThread;

import java.lang.ref.WeakReference;

import unnamed.GuardHelperHandler;
import unnamed.GuardHelperMessageHandler;
import unnamed.GuardHelperReceiver;

/**
 * The guard's helper in the background: when the network comes up it has GuardHelperHandler look
 * for an update (message 1); the handler drops its work while the guard (FeatureGate) is off. On
 * the main thread GuardHelperMessageHandler binds the root service (message 1799) and, while it is
 * not there, retries the root connect, then starts the firewall once root answers.
 */
public class GuardHelperService extends Service {
    private static Context context;

    private GuardHelperHandler handler;

    private GuardHelperReceiver receiver;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        HandlerThread thread = new HandlerThread("GuardHelper");
        thread.start();
        handler = new GuardHelperHandler(new WeakReference(this), thread.getLooper());
        receiver = new GuardHelperReceiver(this);
        registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        new GuardHelperMessageHandler().sendEmptyMessage(1799);
    }

    public static void handleReceive(GuardHelperService service, Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())
                && !intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)) {
            service.handler.requestUpdate();
        }
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(receiver);
        handler.quit();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
