package com.qihoo360.mobilesafe.opti.floatwindows;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.qihoo.vpnmaster.R;
import com.qihoo.vpnmaster.entity.FirewallManageListItemEntity;
import com.qihoo.vpnmaster.global.GlobalConfig;
import com.qihoo360.mobilesafe.assist.service.FloatIconService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.AppSpeedSource;
import unnamed.AppUidListener;
import unnamed.FloatDetachServiceConnection;
import unnamed.FloatIconSyncConnection;
import unnamed.FloatSpeedServiceConnection;
import unnamed.FloatTrafficServiceConnection;
import unnamed.FloatWindowCallback;
import unnamed.FloatWindowSettings;
import unnamed.ILeakingAppChangeListener;
import unnamed.ILeakingAppManager;
import unnamed.NetSpeedServiceClientImpl;
import unnamed.NetSpeedServiceConnection;
import unnamed.NetworkStateClient;
import unnamed.NetworkStateListener;
import unnamed.RunAppAdapter;
import unnamed.RunAppLoader;
import unnamed.SpeedTextHandler;
import unnamed.SpeedUpdateListener;
import unnamed.WindowEventListener;

/**
 * The big float window that a tap on the small one opens: the live speed, this month's use and the
 * apps that are using the network now with their traffic. Closing it hands changed settings back
 * to FloatIconService.
 */
public class BigFloatWindow {
    public final Object lock = new Object();
    private final Context appContext;
    private final SmallFloatWindow smallWindow;
    private final WindowManager windowManager;
    private View rootView = null;
    private TextView speedText = null;
    private final SpeedTextHandler speedHandler;
    private NetworkStateClient speedManager = null;
    private final NetworkStateListener speedListener;
    private ILeakingAppManager leakingAppManager = null;
    private final ILeakingAppChangeListener leakingListener;
    private AppSpeedSource speedMonitor = null;
    private RunAppAdapter adapter = null;
    private final List runApps = new ArrayList();
    private ServiceConnection boundService = null;
    private final WindowEventListener windowListener = new FloatWindowCallback(this);
    private boolean initialFloatState = false;
    private boolean initialShowOverNotification = false;
    private boolean showOverNotification = false;
    private boolean showing = false;

    public BigFloatWindow(Context context, SmallFloatWindow smallWindow) {
        this.appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.smallWindow = smallWindow;
        this.windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
        this.speedHandler = new SpeedTextHandler(this, Looper.getMainLooper());
        this.speedListener = new SpeedUpdateListener(this, speedHandler);
        this.leakingListener = new AppUidListener(this, speedHandler);
    }

    public static Handler getSpeedHandler(BigFloatWindow window) {
        return window.speedHandler;
    }

    public static NetworkStateClient getSpeedManager(BigFloatWindow window) {
        return window.speedManager;
    }

    public static void setSpeedManager(BigFloatWindow window, NetworkStateClient manager) {
        window.speedManager = manager;
    }

    public static NetworkStateListener getSpeedListener(BigFloatWindow window) {
        return window.speedListener;
    }

    public static ILeakingAppManager getLeakingAppManager(BigFloatWindow window) {
        return window.leakingAppManager;
    }

    public static void setLeakingAppManager(BigFloatWindow window, ILeakingAppManager manager) {
        window.leakingAppManager = manager;
    }

    public static ILeakingAppChangeListener getLeakingListener(BigFloatWindow window) {
        return window.leakingListener;
    }

    public static int[] getLeakingUids(BigFloatWindow window) {
        return window.leakingAppManager.isConnected() ? window.leakingAppManager.getRestrictedUids() : null;
    }

    public static void setBoundService(BigFloatWindow window, ServiceConnection connection) {
        window.boundService = connection;
    }

    public static boolean getInitialFloatState(BigFloatWindow window) {
        return window.initialFloatState;
    }

    public static boolean getFloatState(BigFloatWindow window) {
        return FloatWindowSettings.isFloatWindowShowNet(window.appContext, true);
    }

    public static boolean getInitialShowOverNotification(BigFloatWindow window) {
        return window.initialShowOverNotification;
    }

    public static boolean getShowOverNotification(BigFloatWindow window) {
        return window.showOverNotification;
    }

    public static Context getAppContext(BigFloatWindow window) {
        return window.appContext;
    }

    public static List getRunApps(BigFloatWindow window) {
        return window.runApps;
    }

    public static AppSpeedSource getSpeedMonitor(BigFloatWindow window) {
        return window.speedMonitor;
    }

    public static RunAppAdapter getAdapter(BigFloatWindow window) {
        return window.adapter;
    }

    public static TextView getSpeedText(BigFloatWindow window) {
        return window.speedText;
    }

    /**
     * Keeps the apps that use the network now: each takes the larger of its live speed and the
     * traffic INetTrafficApkInfoReader last sent for it; apps with neither are dropped.
     */
    public static void updateRunApps(BigFloatWindow window) {
        Map apkSpeeds = window.smallWindow.getApkSpeeds();
        synchronized (apkSpeeds) {
            for (Iterator it = window.runApps.iterator(); it.hasNext();) {
                FirewallManageListItemEntity entity = (FirewallManageListItemEntity) it.next();
                Object bytes = apkSpeeds.get(Integer.valueOf((int) entity.getmAppUID()));
                if (bytes != null) {
                    entity.setmAppNetspeed(Math.max(entity.getmAppNetspeed(), ((Number) bytes).floatValue()));
                }
                if (entity.getmAppNetspeed() <= 0F) {
                    it.remove();
                }
            }
        }
    }

    public boolean isShowing() {
        return showing;
    }

    public void show() {
        if (showing) {
            return;
        }
        initialFloatState = FloatWindowSettings.isFloatWindowShowNet(appContext, true);
        rootView = LayoutInflater.from(appContext).inflate(R.layout.float_big_window, null);
        speedText = (TextView) rootView.findViewById(R.id.curr_conn_speed);
        ((TextView) rootView.findViewById(R.id.curr_conn_apks)).setText(smallWindow.getUsageText());
        ListView listView = (ListView) rootView.findViewById(R.id.horizontalListView);
        leakingAppManager = (ILeakingAppManager) GlobalConfig.instance().getModule(ILeakingAppManager.class);
        adapter = new RunAppAdapter(appContext, leakingAppManager, (LinearLayout) rootView.findViewById(R.id.ll_run_app),
                (LinearLayout) rootView.findViewById(R.id.ll_no_app));
        listView.setAdapter(adapter);
        rootView.findViewById(R.id.iv_close_floatwindow).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                windowListener.onClosed();
            }
        });
        windowManager.addView(rootView, new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, 0, PixelFormat.TRANSLUCENT));
        showing = true;
        windowListener.onOpened();

        NetSpeedServiceClientImpl speedClient = new NetSpeedServiceClientImpl(appContext);
        speedManager = speedClient;
        speedClient.bind(new FloatSpeedServiceConnection(this));
        leakingAppManager.bind(new FloatTrafficServiceConnection(this));
        speedMonitor = new NetSpeedServiceConnection(appContext);
        speedMonitor.bind(new ServiceConnection() {
            public void onServiceConnected(ComponentName name, IBinder service) {
                speedHandler.post(new RunAppLoader(BigFloatWindow.this));
            }

            public void onServiceDisconnected(ComponentName name) {
            }
        });
        boundService = new FloatDetachServiceConnection(this);
        appContext.bindService(new Intent(appContext, FloatIconService.class)
                .setAction("com.qihoo360.mobilesafe.assist.service.FloatIconBind"), boundService, Context.BIND_AUTO_CREATE);
    }

    /**
     * Shows this month's use again and lists the running apps again with their latest traffic.
     */
    public void refresh() {
        if (showing && speedMonitor.isConnected()) {
            ((TextView) rootView.findViewById(R.id.curr_conn_apks)).setText(smallWindow.getUsageText());
            speedHandler.post(new RunAppLoader(this));
        }
    }

    public void close() {
        if (!showing) {
            return;
        }
        showing = false;
        if (speedManager.isConnected()) {
            speedManager.removeListener(speedListener);
        }
        speedManager.unbind();
        if (leakingAppManager.isConnected()) {
            leakingAppManager.removeChangeListener(leakingListener);
        }
        leakingAppManager.unbind();
        speedMonitor.unbind();
        if (boundService != null) {
            appContext.unbindService(boundService);
            boundService = null;
        }
        windowManager.removeView(rootView);
        smallWindow.onBigWindowClosed();
        appContext.bindService(new Intent(appContext, FloatIconService.class)
                .setAction("com.qihoo360.mobilesafe.assist.service.FloatIconBind"), new FloatIconSyncConnection(this),
                Context.BIND_AUTO_CREATE);
    }
}
