package com.qihoo360.mobilesafe.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.HandlerThread;
import android.os.IBinder;

import com.qihoo.nettraffic.adjust.ModuleEntry;
import com.qihoo.nettraffic.service.ParameterSet;

import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.CountDownLatch;

import unnamed.ConnectionManager;
import unnamed.IntentHandler;
import unnamed.MessageHandler;
import unnamed.NetTrafficActionHandler;
import unnamed.NetTrafficHandler;
import unnamed.NetTrafficMessageHandler;
import unnamed.NetTrafficManager;
import unnamed.NetTrafficReceiver;
import unnamed.NetTrafficService2;
import unnamed.NetworkUtils;
import unnamed.NotifyHelper;
import unnamed.PollTimer;
import unnamed.ProgressHandler;
import unnamed.ResultHandler;
import unnamed.ServiceComponent;
import unnamed.SimInfoFacade;
import unnamed.TrafficSettings;

/**
 * Hosts the traffic modules: NetTrafficManager (counting, the "statistics" connection),
 * NetTrafficService2 (quota, warnings, notifications, binders) and the adjust receiver. Message 1
 * builds them on the worker thread; then the service polls them at the interval PollTimer picks
 * and passes them its broadcasts, screen changes, messages and binds. While it runs, it shows the
 * ongoing traffic notification as its foreground notification.
 */
public class NetTrafficService extends Service implements ConnectionManager {
    private final ArrayList<MessageHandler> listeners = new ArrayList<MessageHandler>();
    private final CountDownLatch initialized = new CountDownLatch(1);
    private Context context;
    private HandlerThread workerThread;
    private ProgressHandler workerHandler;
    private ResultHandler uiHandler;
    private PollTimer scheduler;
    private IntentHandler screenObserver;
    private Object trafficConfig;
    private ServiceComponent statistics;
    private BroadcastReceiver receiver;
    private BroadcastReceiver screenReceiver;
    private int networkType = -1;
    private NotifyHelper notifyHelper;
    /** This run's id in the service_run table, saved every 10 minutes (message 28). */
    public int trafficData;

    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            networkType = NetworkUtils.getCurrentNetworkType(context);
            boolean sample = scheduler.shouldSample(networkType, false, false);
            for (MessageHandler listener : listeners) {
                listener.onNetworkChange(networkType, sample);
            }
            scheduler.updateInterval(networkType, false);
            workerHandler.removeCallbacks(this);
            workerHandler.postDelayed(this, scheduler.getInterval());
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        trafficData = new Random().nextInt();
        scheduler = new PollTimer();
        screenObserver = new NetTrafficActionHandler(this);
        screenObserver.setEnabled(true);
        scheduler.setScreenOn(true);
        workerThread = new HandlerThread("NetTrafficService");
        workerThread.start();
        workerHandler = new NetTrafficHandler(this, workerThread.getLooper());
        uiHandler = new NetTrafficMessageHandler(this, getMainLooper());
        workerHandler.sendEmptyMessage(1);
        notifyHelper = new NotifyHelper(this);
        notifyHelper.showServiceNotification(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    /** Builds the modules and registers their broadcasts (message 1, worker thread). */
    public static void initialize(NetTrafficService service) {
        ParameterSet ps = new ParameterSet();
        ps.mService = service;
        ps.mInternalHandler = service.workerHandler;
        ps.mUiHandler = service.uiHandler;
        ps.mIntervalComputor = service.scheduler;
        ps.mScreenObserver = service.screenObserver;
        MessageHandler[] modules = { new NetTrafficManager(service.context, ps),
                new NetTrafficService2(service.context, ps),
                new ModuleEntry().getModuleEntry(service.context, ps) };
        for (MessageHandler module : modules) {
            service.listeners.add(module);
            if (module instanceof ServiceComponent && service.statistics == null) {
                service.statistics = (ServiceComponent) module;
                service.trafficConfig = module;
            }
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.qihoo360.mobilesafe.service.NetTrafficService.ACTION_STOP");
        filter.addAction("com.qihoo360.nettraffic.DISCOUNT_SRV");
        filter.addAction("com.qihoo360.nettraffic.SET_QUOTA");
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        for (MessageHandler listener : service.listeners) {
            listener.addActions(filter);
            listener.addQueueAction(filter);
        }
        service.receiver = new NetTrafficReceiver(service);
        service.context.registerReceiver(service.receiver, filter, null, service.workerHandler,
                Context.RECEIVER_NOT_EXPORTED);
        service.screenReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                boolean on = Intent.ACTION_SCREEN_ON.equals(intent.getAction());
                service.scheduler.setScreenOn(on);
                service.screenObserver.setEnabled(on);
                if (on) {
                    service.screenObserver.handleIntentStart(intent);
                } else {
                    service.screenObserver.handleIntentStop(intent);
                }
            }
        };
        IntentFilter screen = new IntentFilter(Intent.ACTION_SCREEN_ON);
        screen.addAction(Intent.ACTION_SCREEN_OFF);
        service.context.registerReceiver(service.screenReceiver, screen, null, service.workerHandler);

        for (MessageHandler listener : service.listeners) {
            listener.onInit();
        }
        service.scheduler.updateIdleState(SimInfoFacade.getSimType(service.context));
        service.workerHandler.sendEmptyMessage(28);
        // The screens queue adjustments (TrafficUtils.queueOrSendSms) only while this flag says the receiver runs.
        TrafficSettings.setNetTrafficServiceRunning(true);
        service.initialized.countDown();
        service.refresh();
    }

    /** Polls now, then at the interval PollTimer picks. */
    public void refresh() {
        workerHandler.removeCallbacks(poll);
        workerHandler.post(poll);
    }

    public void onConnectivityChanged(Intent intent) {
        refresh();
    }

    @Override
    public void open() {
        refresh();
    }

    @Override
    public void close() {
        scheduler.updateIdleState(SimInfoFacade.getSimType(context));
    }

    @Override
    public Object getConnection(String name) {
        return "statistics".equals(name) ? statistics : null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        try {
            initialized.await();
        } catch (InterruptedException e) {
            return null;
        }
        for (MessageHandler listener : listeners) {
            IBinder binder = listener.onBind(intent);
            if (binder != null) {
                return binder;
            }
        }
        return null;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        for (MessageHandler listener : listeners) {
            listener.onUnbind(intent);
        }
        return false;
    }

    @Override
    public void onDestroy() {
        // The modules that message 1 is still building would register and poll after the service is gone.
        try {
            initialized.await();
        } catch (InterruptedException e) {
        }
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            context.unregisterReceiver(screenReceiver);
        }
        workerHandler.removeCallbacks(poll);
        TrafficSettings.setNetTrafficServiceRunning(false);
        for (MessageHandler listener : listeners) {
            listener.onDestroy();
        }
        workerHandler.sendEmptyMessage(9);
        notifyHelper.cancelServiceNotification(this);
        super.onDestroy();
    }

    public static ArrayList<MessageHandler> getListeners(NetTrafficService service) {
        return service.listeners;
    }

    public static PollTimer getScheduler(NetTrafficService service) {
        return service.scheduler;
    }

    public static Object getTrafficConfig(NetTrafficService service) {
        return service.trafficConfig;
    }

    public static Context getContext(NetTrafficService service) {
        return service.context;
    }

    public static ProgressHandler getWorkerHandler(NetTrafficService service) {
        return service.workerHandler;
    }

    public static void stop(NetTrafficService service) {
        service.stopSelf();
    }
}
