package com.qihoo360.mobilesafe.assist.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Process;
import android.os.RemoteException;

import com.qihoo360.mobilesafe.service.NetTrafficService;
import com.qihoo360.plugins.nettraffic.INetTrafficCtl;
import com.qihoo360.plugins.nettraffic.INetTrafficFloatViewModule;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.Properties;

import unnamed.FloatIconActionReceiver;
import unnamed.FloatIconHandler;
import unnamed.FloatIconRefreshTask;
import unnamed.FloatIconServiceBinder;
import unnamed.FloatIconServiceConnection;
import unnamed.FloatViewModuleFactory;
import unnamed.FloatWindowSettings;
import unnamed.NetTrafficScreenLockReceiver;
import unnamed.NetTrafficSettingsImpl;
import unnamed.PackageUsageReceiver;
import unnamed.SimInfoFacade;

/**
 * Keeps the float window: shows it while the "float window" setting is on and the traffic
 * service publishes its figures, hides it when the setting is off. Bound with the action
 * "com.qihoo360.mobilesafe.assist.service.FloatIconBind" it hands out FloatIconServiceBinder.
 * The screen-lock report's tap starts it with the report, which its NetTrafficScreenLockReceiver shows as the
 * screen-lock dialog; with no window to keep, it stops again.
 */
public class FloatIconService extends Service {
    private static Context context = null;

    private final Handler handler = new FloatIconHandler(new WeakReference(this));
    private INetTrafficFloatViewModule floatView = null;
    private INetTrafficCtl netTrafficCtl = null;
    private FloatIconServiceBinder binder = null;
    private FloatIconServiceConnection ctlConnection = null;
    private final BroadcastReceiver actionReceiver = new FloatIconActionReceiver(this);
    private final BroadcastReceiver packageUsageReceiver = new PackageUsageReceiver(this);
    private final BroadcastReceiver screenLockReceiver = new NetTrafficScreenLockReceiver(this);
    private boolean immovable = false;
    private boolean showOverNotification = false;
    private final Properties lockScreenConfig = new Properties();
    public String operator = null;

    public static Context getContext() {
        return context;
    }

    public static int getGuardToken() {
        return Process.myUid();
    }

    public static Handler getHandler(FloatIconService service) {
        return service.handler;
    }

    public static boolean hasFloatView(FloatIconService service) {
        return service.floatView != null;
    }

    public static INetTrafficFloatViewModule getFloatView(FloatIconService service) {
        return service.floatView;
    }

    public static void setNetTrafficCtl(FloatIconService service, INetTrafficCtl ctl) {
        service.netTrafficCtl = ctl;
    }

    public static void refreshFloatWindow(FloatIconService service) {
        service.refresh();
    }

    public static void reloadLockScreenConfig(FloatIconService service) {
        service.loadLockScreenConfig();
    }

    public static void setTrafficTipVisible(FloatIconService service, boolean visible) {
        if (service.floatView != null) {
            service.floatView.setSubModuleSwitch(visible);
        }
    }

    public static void handleFlowRefresh(FloatIconService service) {
        service.refresh();
    }

    public static void handleTrafficAlert(FloatIconService service) {
        if (service.floatView != null) {
            service.floatView.showAfterNetTrafficInfoWindow();
        }
    }

    public static void handleShowOverNotification(FloatIconService service, Message msg) {
        service.showOverNotification = msg.arg1 == 1;
        if (service.floatView != null) {
            service.floatView.setShowOverOnNotification(service.showOverNotification);
        }
    }

    public static void handleLockScreenShortcut(FloatIconService service) {
        if (service.floatView != null) {
            service.floatView.isLockScreen("1".equals(service.lockScreenConfig.getProperty("shortcut", "0")));
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        binder = new FloatIconServiceBinder(this);
        IntentFilter actions = new IntentFilter();
        actions.addAction("safe_service_restart");
        actions.addAction("safe_service_stoped");
        actions.addAction("safe_service_restart_now");
        actions.addAction("com.qihoo360.mobilesafe.action.ACTION_REFRESH_FLOAT_WINDOW");
        actions.addAction("com.qihoo360.mobilesafe.action.RELOAD_CONFIG");
        registerReceiver(actionReceiver, actions, Context.RECEIVER_NOT_EXPORTED);
        registerReceiver(packageUsageReceiver, new IntentFilter("com.qihoo.nettraffic.packageusage.changed"),
                Context.RECEIVER_NOT_EXPORTED);
        refreshOperator();
        loadLockScreenConfig();
        // The traffic service starts publishing the float figures once the window shows.
        ctlConnection = new FloatIconServiceConnection(this, binder).setOnConnected(new FloatIconRefreshTask(this));
        bindService(new Intent(this, NetTrafficService.class).setAction(INetTrafficFloatViewModule.ACTION_NET_TRAFFIC_CTL),
                ctlConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        screenLockReceiver.onReceive(this, intent);
        refresh();
        if (floatView == null) {
            stopSelf();
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(actionReceiver);
        unregisterReceiver(packageUsageReceiver);
        unbindService(ctlConnection);
        if (floatView != null) {
            floatView.destoryNetTrafficFloatView();
            floatView = null;
        }
        super.onDestroy();
    }

    public void refreshOperator() {
        operator = SimInfoFacade.getImsi(this, 0);
    }

    private void loadLockScreenConfig() {
        lockScreenConfig.clear();
        try {
            InputStream in = openFileInput("lock_screen.config");
            try {
                lockScreenConfig.load(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Shows the float window while its setting is on, fixed in place or movable as its setting
     * says, else takes it away.
     */
    private void refresh() {
        boolean show = FloatWindowSettings.isFloatWindowShowNet(this, true);
        immovable = new NetTrafficSettingsImpl().isNetFloatWindowImmovable(this, false);
        try {
            if (netTrafficCtl != null) {
                if (show) {
                    netTrafficCtl.startNetFloatView();
                } else {
                    netTrafficCtl.stopNetFlowView();
                }
            }
        } catch (RemoteException e) {
        }
        if (show) {
            if (floatView == null) {
                floatView = FloatViewModuleFactory.getInstance();
                // Its callers bind only to refresh it and unbind at once: started, the window outlives them.
                startService(new Intent(this, FloatIconService.class));
            }
            floatView.showNetTrafficView(this, immovable, showOverNotification, operator);
        } else if (floatView != null) {
            floatView.dismissNetTrafficView();
            floatView = null;
            stopSelf();
        }
    }
}
