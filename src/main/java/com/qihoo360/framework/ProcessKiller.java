package com.qihoo360.framework;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import java.util.HashSet;
import java.util.List;

/**
 * Ends this process once its last activity is gone, unless a running service of the process that
 * is not listed as killable keeps it (or, with keepNonKillableActivity, an activity is still
 * alive).
 */
public abstract class ProcessKiller implements Application.ActivityLifecycleCallbacks {

    private static final long KILL_DELAY_MS = 10 * 1000;

    private final Context context;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final HashSet<ComponentName> killableServices = new HashSet<ComponentName>();

    private boolean keepNonKillableService;

    private boolean keepNonKillableActivity;

    private int aliveActivities;

    private final Runnable killCheck = new Runnable() {
        @Override
        public void run() {
            if (isKillable()) {
                beforeKillProcess();
                Process.killProcess(Process.myPid());
            }
        }
    };

    public ProcessKiller(Context context) {
        this.context = context;
    }

    public void setKeepNonKillableService(boolean keep) {
        keepNonKillableService = keep;
    }

    public void setKeepNonKillableActivity(boolean keep) {
        keepNonKillableActivity = keep;
    }

    public void addKillableService(ComponentName service) {
        killableServices.add(service);
    }

    public void init(Context app) {
        ((Application) app.getApplicationContext()).registerActivityLifecycleCallbacks(this);
    }

    /** Runs just before the process is killed. */
    protected void beforeKillProcess() {
    }

    private boolean isKillable() {
        if (keepNonKillableActivity && aliveActivities > 0) {
            return false;
        }
        if (keepNonKillableService) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
            if (services != null) {
                for (ActivityManager.RunningServiceInfo info : services) {
                    if (info.pid == Process.myPid() && !killableServices.contains(info.service)) {
                        return false;
                    }
                }
            }
        }
        return aliveActivities == 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        aliveActivities++;
        handler.removeCallbacks(killCheck);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        aliveActivities--;
        if (aliveActivities <= 0) {
            handler.postDelayed(killCheck, KILL_DELAY_MS);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
