package com.qihoo360.mobilesafe.opti.floatwindows;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.TextView;

import com.qihoo.nettraffic.INetTrafficApkInfoCallback;
import com.qihoo.nettraffic.INetTrafficApkInfoReader;
import com.qihoo.vpnmaster.R;
import com.qihoo.vpnmaster.global.GlobalConfig;
import com.qihoo360.mobilesafe.service.NetTrafficService;

import java.util.HashMap;
import java.util.Map;

import unnamed.FlattenNetFloatInfo;
import unnamed.FloatWindowExamReader;
import unnamed.FloatWindowHandler;
import unnamed.FloatWindowPacketListener;
import unnamed.FloatWindowSpeedListener;
import unnamed.FloatWindowState;
import unnamed.FloatWindowTrafficConnection;
import unnamed.ILeakingAppChangeListener;
import unnamed.ILeakingAppManager;
import unnamed.NetSpeedServiceClientImpl;
import unnamed.NetworkStateListener;
import unnamed.RiskActionReceiver;

/**
 * The small float window over other apps: this month's use on its title, the live speed below, or a
 * warning while apps use data in the background. A tap opens the BigFloatWindow. Its figures come
 * from NetTrafficService: the live speed from the network-state binder, this month's use and each
 * app's traffic from INetTrafficApkInfoReader.
 */
public class SmallFloatWindow {
    private final Context context;
    private final WindowManager windowManager;
    private final FloatWindowHandler handler;
    private View rootView = null;
    private View backgroundView = null;
    private TextView titleView = null;
    private TextView infoView = null;
    private boolean showing = false;
    private boolean immovable = false;
    private boolean paused = false;
    private boolean busy = false;
    private boolean risk = false;
    private float speed = 0F;
    private String speedText = "";
    private String usageText = "";
    private FloatWindowState state = FloatWindowState.NORMAL;
    private boolean sneakShowing = false;
    private int sneakUid = -1;
    private int sneakCount = 0;
    private String sneakAppName = null;
    private int[] sneakUids = null;
    private final Map apkSpeeds = new HashMap();

    private NetSpeedServiceClientImpl speedService = null;
    private final NetworkStateListener speedListener;
    private ILeakingAppManager trafficService = null;
    private final ILeakingAppChangeListener trafficCallback;
    private ServiceConnection trafficConnection = null;
    private INetTrafficApkInfoReader apkInfoReader = null;
    private ServiceConnection readConnection = null;
    private RiskActionReceiver riskReceiver = null;
    private FloatWindowExamReader examReader = null;
    private BigFloatWindow bigWindow = null;

    public SmallFloatWindow(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        this.handler = new FloatWindowHandler(this, Looper.getMainLooper());
        this.speedListener = new FloatWindowSpeedListener(this, handler);
        this.trafficCallback = new FloatWindowPacketListener(this, handler);
    }

    public static Handler getHandler(SmallFloatWindow window) {
        return window.handler;
    }

    public static Context getContext(SmallFloatWindow window) {
        return window.context;
    }

    public static TextView getInfoView(SmallFloatWindow window) {
        return window.infoView;
    }

    public static TextView getTitleView(SmallFloatWindow window) {
        return window.titleView;
    }

    public static View getBackgroundView(SmallFloatWindow window) {
        return window.backgroundView;
    }

    public static String getRiskTitle(SmallFloatWindow window) {
        return window.context.getString(R.string.float_window_net_risk);
    }

    public static void setState(SmallFloatWindow window, FloatWindowState state) {
        window.state = state;
    }

    public static void setSneakUids(SmallFloatWindow window, int[] uids) {
        window.sneakUids = uids;
    }

    public static float getSpeed(SmallFloatWindow window) {
        return window.speed;
    }

    public static void setSpeed(SmallFloatWindow window, float speed) {
        window.speed = speed;
    }

    public static void setSpeedText(SmallFloatWindow window, String text) {
        window.speedText = text;
    }

    /**
     * After a speed update the title shows this month's use again.
     */
    public static void onSpeedUpdated(SmallFloatWindow window) {
        window.showUsage();
    }

    public static boolean isSneakShowing(SmallFloatWindow window) {
        return window.sneakShowing;
    }

    public static void setSneakShowing(SmallFloatWindow window, boolean showing) {
        window.sneakShowing = showing;
    }

    public static int getSneakUid(SmallFloatWindow window) {
        return window.sneakUid;
    }

    public static void setSneakUid(SmallFloatWindow window, int uid) {
        window.sneakUid = uid;
    }

    public static void setSneakAppName(SmallFloatWindow window, String name) {
        window.sneakAppName = name;
    }

    public static void setSneakCount(SmallFloatWindow window, int count) {
        window.sneakCount = count;
    }

    public static boolean hasRisk(SmallFloatWindow window) {
        return window.risk;
    }

    public static void setRisk(SmallFloatWindow window, boolean risk) {
        window.risk = risk;
    }

    public static boolean isBusy(SmallFloatWindow window) {
        return window.busy;
    }

    public static boolean isPaused(SmallFloatWindow window) {
        return window.paused;
    }

    /**
     * 0: background-use warnings come from the leak monitor's uid list.
     */
    public static int getLeakCheckMode(SmallFloatWindow window) {
        return 0;
    }

    public static FloatWindowExamReader getExamReader(SmallFloatWindow window) {
        return window.examReader;
    }

    public static ILeakingAppManager getTrafficService(SmallFloatWindow window) {
        return window.trafficService;
    }

    public static ILeakingAppChangeListener getTrafficCallback(SmallFloatWindow window) {
        return window.trafficCallback;
    }

    public static void setTrafficConnection(SmallFloatWindow window, ServiceConnection connection) {
        window.trafficConnection = connection;
    }

    public static void updateFloatInfo(SmallFloatWindow window, FlattenNetFloatInfo info) {
        window.usageText = info.netFormatedFlowUsed;
        if (window.state == FloatWindowState.NORMAL) {
            window.showUsage();
        }
        // The big window lists the apps again with the traffic that came with this info.
        if (window.bigWindow != null) {
            window.bigWindow.refresh();
        }
    }

    public static void startFloatWindow(SmallFloatWindow window) {
        window.start();
    }

    public static void stopFloatWindow(SmallFloatWindow window) {
        window.stop();
    }

    public static void bindRiskService(SmallFloatWindow window) {
        if (window.riskReceiver == null) {
            window.riskReceiver = new RiskActionReceiver(window);
            window.context.registerReceiver(window.riskReceiver,
                    new IntentFilter("com.qihoo.vpnmaster.action_to_float_window_risk"), Context.RECEIVER_NOT_EXPORTED);
        }
    }

    public static void unbindRiskService(SmallFloatWindow window) {
        if (window.riskReceiver != null) {
            window.context.unregisterReceiver(window.riskReceiver);
            window.riskReceiver = null;
        }
    }

    public boolean isShowing() {
        return showing;
    }

    private void showUsage() {
        titleView.setText(getUsageText());
    }

    public String getUsageText() {
        return context.getString(R.string.float_window_nettraffic_tile) + " " + usageText;
    }

    /**
     * Each app's traffic as INetTrafficApkInfoReader last sent it, uid to bytes per second.
     */
    public Map getApkSpeeds() {
        return apkSpeeds;
    }

    public BigFloatWindow getBigWindow() {
        return bigWindow;
    }

    public void setImmovable(boolean immovable) {
        this.immovable = immovable;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
        if (rootView != null) {
            rootView.setVisibility(paused ? View.GONE : View.VISIBLE);
        }
    }

    public void show(boolean immovable) {
        this.immovable = immovable;
        if (showing) {
            return;
        }
        rootView = LayoutInflater.from(context).inflate(R.layout.float_small_windows, null);
        backgroundView = rootView.findViewById(R.id.ll_small_floatwindow_layout);
        titleView = (TextView) rootView.findViewById(R.id.tv_small_floatwindow_conntype);
        infoView = (TextView) rootView.findViewById(R.id.tv_small_floatwindow_netspeed);
        showUsage();
        infoView.setText("0B/s");
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.LEFT;
        rootView.setOnTouchListener(new View.OnTouchListener() {
            private float downX, downY;
            private int startX, startY;
            private boolean dragged;

            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    dragged = false;
                    downX = event.getRawX();
                    downY = event.getRawY();
                    startX = params.x;
                    startY = params.y;
                } else if (event.getAction() == MotionEvent.ACTION_MOVE && !SmallFloatWindow.this.immovable) {
                    params.x = startX + (int) (event.getRawX() - downX);
                    params.y = startY + (int) (event.getRawY() - downY);
                    windowManager.updateViewLayout(rootView, params);
                    dragged = dragged || Math.hypot(event.getRawX() - downX, event.getRawY() - downY)
                            > ViewConfiguration.get(context).getScaledTouchSlop();
                } else if (event.getAction() == MotionEvent.ACTION_UP && dragged) {
                    event.setAction(MotionEvent.ACTION_CANCEL);
                }
                return false;
            }
        });
        rootView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openBigWindow();
            }
        });
        windowManager.addView(rootView, params);
        showing = true;
        handler.sendEmptyMessage(14);
        handler.sendEmptyMessage(20);
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        stop();
        unbindRiskService(this);
        if (bigWindow != null) {
            bigWindow.close();
        }
        windowManager.removeView(rootView);
        showing = false;
    }

    public void openBigWindow() {
        if (bigWindow == null) {
            bigWindow = new BigFloatWindow(context, this);
        }
        bigWindow.show();
    }

    void onBigWindowClosed() {
        bigWindow = null;
    }

    private void start() {
        if (speedService != null) {
            return;
        }
        speedService = new NetSpeedServiceClientImpl(context);
        speedService.bind(new ServiceConnection() {
            public void onServiceConnected(ComponentName name, IBinder service) {
                speedService.addListener(speedListener);
            }

            public void onServiceDisconnected(ComponentName name) {
            }
        });
        readConnection = new ServiceConnection() {
            public void onServiceConnected(ComponentName name, IBinder service) {
                apkInfoReader = INetTrafficApkInfoReader.Stub.asInterface(service);
                try {
                    apkInfoReader.startReadingNetTrafficInfo(apkInfoCallback);
                } catch (RemoteException e) {
                }
            }

            public void onServiceDisconnected(ComponentName name) {
                apkInfoReader = null;
            }
        };
        context.bindService(new Intent(context, NetTrafficService.class).setAction("action_nettraffic_read"),
                readConnection, Context.BIND_AUTO_CREATE);
        // The Wi-Fi safety check's result marks the window at risk.
        examReader = new FloatWindowExamReader(this, context);
        examReader.start();
        trafficService = (ILeakingAppManager) GlobalConfig.instance().getModule(ILeakingAppManager.class);
        if (trafficService != null) {
            trafficConnection = new FloatWindowTrafficConnection(this);
            trafficService.bind(trafficConnection);
        }
    }

    private void stop() {
        if (speedService == null) {
            return;
        }
        if (speedService.isConnected()) {
            speedService.removeListener(speedListener);
        }
        speedService.unbind();
        speedService = null;
        try {
            if (apkInfoReader != null) {
                apkInfoReader.stopReadingNetTrafficInfo();
            }
        } catch (RemoteException e) {
        }
        context.unbindService(readConnection);
        apkInfoReader = null;
        examReader.stop();
        if (trafficService != null) {
            if (trafficService.isConnected()) {
                trafficService.removeChangeListener(trafficCallback);
            }
            trafficService.unbind();
            trafficService = null;
        }
    }

    /**
     * This month's use, the live speed text and each app's traffic, from NetTrafficService.
     */
    private final INetTrafficApkInfoCallback apkInfoCallback = new INetTrafficApkInfoCallback.Stub() {
        public void onReadingNetTrafficApkInfoDone(Map infos, long ticks, String speed, int devId, String usage,
                int percent, boolean warning) {
            synchronized (apkSpeeds) {
                apkSpeeds.clear();
                apkSpeeds.putAll(infos);
            }
            FlattenNetFloatInfo info = FlattenNetFloatInfo.obtain();
            info.deviceType = devId;
            info.netFormatedFlowUsed = usage;
            info.netFormatedSpeed = speed;
            info.netFlowUsedPercentage = percent;
            info.netFlowWarning = warning;
            handler.obtainMessage(10, info).sendToTarget();
        }
    };
}
