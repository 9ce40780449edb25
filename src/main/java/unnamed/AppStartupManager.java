/*
 * Runs the app's startup work in parallel on a few worker threads and reports once when it is all
 * done. init takes the singleton and stores a version marker. It then fills pendingTasks with task
 * ids, each mapped to the ids it must wait for, and starts up to four TaskWorker threads. The
 * workers share pendingTasks and completedTasks under the pendingTasks lock, call runTask for each
 * task they claim, and send END_WORKER here when nothing is left. When the count of those messages
 * reaches threadCount, the listener is told once; shortcut creation is handed to a main-looper
 * ShortcutHandler after a delay.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Debug;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.SparseArray;

import com.qihoo.nettraffic.NetTrafficApplication;
import com.qihoo360.mobilesafe.adaption.DualHostAppUtilImpl;
import com.qihoo360.mobilesafe.assist.floatinterface.EnableFloatWindowForMiuiReceiver;
import com.qihoo360.mobilesafe.dual.DualMainEntry;
import com.qihoo360.mobilesafe.ui.index.AppEnterActivity;
import com.qihoo360.mobilesafe.util.SysUtil;

import java.io.RandomAccessFile;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Runs the application's startup tasks on a few worker threads.
 */
public class AppStartupManager extends Handler {

    private static final int TASK_EARLY_INIT = 5;
    private static final int TASK_ALWAYS_FINISH_DISABLE = 6;
    private static final int TASK_START_TIME = 7;
    private static final int TASK_RE_ENABLE_COMPONENT = 10;
    private static final int TASK_MIUI_GUIDE_CHECK = 14;
    private static final int TASK_AUTO_START = 17;
    private static final int TASK_SPEED_UP_OLD = 18;
    private static final int TASK_USER_JAVA_THROW_HACK = 23;
    private static final int TASK_CREATE_SHOT_CUT = 24;
    private static final int TASK_DUAL_INIT = 25;

    /**
     * The marker compared in startWorkers; a stored value other than SPEED_UP_OLD_VALUE sets
     * speedUpOld for this run.
     */
    private static final String SPEED_UP_OLD_KEY ="launch_speed_up_old_vertion";
    private static final String SPEED_UP_OLD_VALUE="1.2.2.1024";

    private static boolean initDone = false;
    private static boolean speedUpOld = false;
    private static AppStartupManager instance = null;
    /**
     * Bound to the main looper, so the posted callbacks and the delayed add-shortcut message run
     * on the main thread, whichever worker thread sends them.
     */
    private static Handler handler = new ShortcutHandler(Looper.getMainLooper());

    private StartupListener listener;

    /**
     * handledCount counts END_WORKER messages and threadCount is how many workers were started;
     * handleMessage compares the two.
     */
    private int handledCount;
    private int threadCount;

    /**
     * pendingTasks maps a task id to the ids it waits for, or null; completedTasks holds the ids
     * already run. Workers read and change both only while holding the pendingTasks lock.
     */
    SparseArray pendingTasks;
    ArrayList completedTasks;

    /**
     * The no-argument Handler constructor binds to the looper of the thread that first calls
     * getInstance, so that thread needs a looper, and handleMessage runs there.
     */
    private AppStartupManager() {
    }

    public static AppStartupManager getInstance() {
        if (instance == null) {
            instance = new AppStartupManager();
        }

        return instance;
    }

    /**
     * appInitialized becomes true as soon as the workers are started, not when they finish;
     * completion is signalled only through the listener.
     */
    public static void init(StartupListener listener) {
        NetTrafficApplication.getGlobalContext();
        if (initDone) return;
        AppStartupManager asm = AppStartupManager.getInstance();
        asm.initApplication();
        asm.startWorkers(listener);
        NetTrafficApplication.appInitialized = true;
    }

    /**
     * Re-enables disabled components from the list.
     */
    public static void reEnableComponents() {
        final Context GC = NetTrafficApplication.getGlobalContext();
        final PackageManager pm = GC.getPackageManager();
        final List<Class> list = new ArrayList<Class>();

        final Iterator<Class> iter = list.iterator();
        while (iter.hasNext()) {
            final Class klass = iter.next();
            // Each component is tried on its own, so an exception on one does not stop the rest.
            try {
                final ComponentName component = new ComponentName(GC, klass);
                // Only components explicitly in the disabled state are changed; DONT_KILL_APP
                // keeps the running process alive while the change is applied.
                if (pm.getComponentEnabledSetting(component) == PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
                    pm.setComponentEnabledSetting(component, PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                                    PackageManager.DONT_KILL_APP);
                }
            } catch (Exception ex) {
                /* NOP */
            }
        }
        list.clear();
    }

    /** Runs the callback's check on the main thread once the current startup work is done. */
    public static void schedule(final StartupCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onCheck();
            }
        });
    }

    public static void runPostStartup(StartupListener listener) {
        final Context context =  NetTrafficApplication.getGlobalContext();
        // Without a global context no post-startup thread starts and the listener is never called.
        if (context != null) new AppStartupTask(context, listener).start();
    }

    private static void createShortcut() {
        Context context = NetTrafficApplication.getGlobalContext();
        // The flag is written before the device checks, so the shortcut is attempted at most once,
        // even when a listed launcher or model skips it.
        if (AppSettingsCompat.getBoolean(context, "HAS_SHORT_CUT", false)) return;
        AppSettingsCompat.putBoolean(context, "HAS_SHORT_CUT", true);
        if ("Lenovo K900".equals(Build.MODEL)) return;
        if (SysUtil.isLauncherOneOf(context, new String[] { "com.miui.home",
                "com.huawei.android.launcher", "com.lewa.launcherX",
                "com.oppo.launcher", "com.meizu.flyme.easylauncher" }))
            return;
        if (SysUtil.isShortcutUnsupported(context)) return;
        // Any existing shortcut with the same title and target is removed first; the add is then
        // posted one second later to the main thread through ShortcutHandler.
        CommonUtils2.removeShortcut(context, R.string.main_shortcut_title,
                new ComponentName(context.getPackageName(), AppEnterActivity.class.getName()));

        Message message = handler.obtainMessage(ShortcutHandler.ADD_SHORTCUT, context);
        handler.sendMessageDelayed(message, 1000);
    }

    private void startWorkers(StartupListener listener) {
        final Context appContext = NetTrafficApplication.getGlobalContext();
        this.listener = listener;

        // Example: with nothing stored or a different string, speedUpOld becomes true and
        // SPEED_UP_OLD_VALUE is stored, so the next start finds the same string and sets it false.
        String old_vertion = AppSettingsCompat.getStringWithDefault(appContext, SPEED_UP_OLD_KEY, null);
        if (TextUtils.isEmpty(old_vertion) || old_vertion.compareTo(SPEED_UP_OLD_VALUE)!=0) {
            speedUpOld = true;
            AppSettingsCompat.putString(appContext, SPEED_UP_OLD_KEY, SPEED_UP_OLD_VALUE);
        } else {
            speedUpOld = false;
        }

        // Fresh collections and a zero handledCount must exist before any worker starts, because
        // workers read them at once.
        pendingTasks = new SparseArray();
        completedTasks = new ArrayList();
        handledCount = 0;

        initPendingTasks();
        // A getCpuCount of 4 (from "0-3") gives min(5, 4) = 4 threads; the fallback count of 1
        // gives 2.
        threadCount = Math.min(getCpuCount() + 1, 4);

        for (int i = 0; i < threadCount; i++) {
            new TaskWorker(this).start();
        }
    }

    /**
     * Keys are appended in ascending order, which keeps SparseArray.append a plain append; workers
     * scan in this order, so lower ids are claimed first when ready.
     */
    private void initPendingTasks() {
        // Keys without a case in runTask do nothing; task 21 waits for TASK_DUAL_INIT
        pendingTasks.append(1, null);
        pendingTasks.append(2, null);
        pendingTasks.append(4, null);
        pendingTasks.append(TASK_EARLY_INIT, null);
        pendingTasks.append(TASK_ALWAYS_FINISH_DISABLE, null);
        pendingTasks.append(TASK_START_TIME, null);
        pendingTasks.append(8, null);
        pendingTasks.append(9, null);
        pendingTasks.append(TASK_RE_ENABLE_COMPONENT, null);
        pendingTasks.append(11, null);
        pendingTasks.append(12, null);
        pendingTasks.append(13, null);
        pendingTasks.append(TASK_MIUI_GUIDE_CHECK, null);
        pendingTasks.append(15, null);
        pendingTasks.append(TASK_AUTO_START, null);
        pendingTasks.append(TASK_SPEED_UP_OLD, null);
        pendingTasks.append(19, null);
        pendingTasks.append(20, null);
        // Task 21 stays pending until TASK_DUAL_INIT is in completedTasks; workers pass over it
        // while other tasks are ready.
        pendingTasks.append(21, new int[] {TASK_DUAL_INIT});
        pendingTasks.append(22, null);
        pendingTasks.append(TASK_USER_JAVA_THROW_HACK, null);
        pendingTasks.append(TASK_CREATE_SHOT_CUT, null);
        pendingTasks.append(TASK_DUAL_INIT, null);
    }

    /**
     * Called concurrently from several TaskWorker threads, so each case runs off the main thread,
     * possibly alongside any task that does not depend on it.
     */
    void runTask(final int taskId) {
        final Context context = NetTrafficApplication.getGlobalContext();
        switch (taskId) {
            case TASK_EARLY_INIT:
                EarlyInitializer.init(context);
                break;
            case TASK_ALWAYS_FINISH_DISABLE:
            {
                // On API 14 and up, when the ALWAYS_FINISH_ACTIVITIES system setting reads 1,
                // ActivityManagerNative.getDefault() is fetched by reflection and
                // setAlwaysFinish(false) is called on it. Any failure, including a missing method,
                // is printed and startup continues.
                if (Build.VERSION.SDK_INT >= 14)
                {
                    try
                    {
                        int setting = Settings.System.getInt(context.getContentResolver(),
                                Settings.System.ALWAYS_FINISH_ACTIVITIES, 0);
                        if (setting == 1)
                        {
                            Class activityManagerNativeClass = Class.forName("android.app.ActivityManagerNative");
                            Method getDefaultMethod =  activityManagerNativeClass.getMethod("getDefault");
                            Method setAlwaysFinishMethod = activityManagerNativeClass.getMethod("setAlwaysFinish",Boolean.TYPE);
                            if (getDefaultMethod !=null && setAlwaysFinishMethod !=null)
                            {
                                // getDefault is static, so the class object passed as the receiver
                                // is ignored.
                                Object object = getDefaultMethod.invoke(activityManagerNativeClass);
                                if (object != null)
                                {
                                    setAlwaysFinishMethod.invoke(object,false);
                                }
                            }

                        }
                    }
                    catch (Exception e )
                    {
                        e.printStackTrace();
                    }
                }

            }
            break;
            case TASK_START_TIME:
                // Records both the monotonic uptime and the wall-clock time at this point in
                // startup.
                NetTrafficApplication.startUptimeMillis = SystemClock.uptimeMillis();
                NetTrafficApplication.startTimeMillis = System.currentTimeMillis();
                break;
            case TASK_RE_ENABLE_COMPONENT:
                reEnableComponents();
                break;
            case TASK_MIUI_GUIDE_CHECK:
                // ActivityRouter's fallback reads this flag to add SHOW_MIUI_GUIDE; until this
                // task runs, the flag keeps whatever value it held before.
                DefaultAppConfig.miuiGuideEnabled = DeviceInfo2.isMiui();
                // On MIUI V5 the float-window receiver is triggered only when
                // MiuiPermissionChecker reports the firewall as not enabled.
                if (DeviceInfo2.isMiuiV5()) {
                    if (!MiuiPermissionChecker.getInstance().isFirewallEnabled()) {
                        EnableFloatWindowForMiuiReceiver.trigger(context);
                    }
                }
                break;
            case TASK_AUTO_START:
                checkAutoRun(context);
                break;
            case TASK_SPEED_UP_OLD:
                if (speedUpOld) {
                }
                break;
            case TASK_USER_JAVA_THROW_HACK:
                SysUtil.applyJavaThrowHack(context);
                break;
            case TASK_CREATE_SHOT_CUT:
                createShortcut();
                break;
        	// Task 21 waits for this one, as set in initPendingTasks.
        	case TASK_DUAL_INIT:
        		DualMainEntry.init(context, DualHostAppUtilImpl.getInstance());
        		break;
            default:
                break;
        }
    }

    private static int getCpuCount() {
        RandomAccessFile reader = null;
        try {
            reader = new RandomAccessFile("/sys/devices/system/cpu/present", "r");
            String line;
            while ((line = reader.readLine()) != null) {
                String trimmedLine = line.trim();
                // Blank lines are skipped. A line with no '-', such as a single "0", is skipped
                // too, so the method then returns 1.
                if (TextUtils.isEmpty(trimmedLine)) {
                    continue;
                }
                // The file holds a range such as "0-3"; the count is the upper bound plus one
                int pos = trimmedLine.indexOf('-');
                if (pos < 0) {
                    continue;
                }
                // Example: "0-7" gives 7 + 1 = 8. A bound that fails to parse throws, which ends
                // in the fallback of 1.
                return Integer.valueOf(trimmedLine.substring(pos + 1)) + 1;
            }
        } catch (Exception e1) {
        } finally {
            // The file is closed on every path, including after an early return or a parse
            // failure.
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e2) {
                }
            }
        }
        return 1;
    }

    /**
     * 自启动检测
     *
     * @param context
     */
    private void checkAutoRun(Context context) {
        // isVersionChanged is true when "soft_vertion" has never been stored. Auto-run is enabled
        // only when no auto-run record exists, "auto_run" is on (true by default), and either that
        // key is stored or the agreement is not accepted. For example, a start with no stored key
        // and an accepted agreement leaves auto-run off.
        boolean isVersionChanged = !AppSettingsCompat.isSet(context, "soft_vertion");
        boolean agree = AppSettingsCompat.isAgreementAccepted(context);
        if ((!isVersionChanged || !agree) && !ConfigReader.hasAutoRunRecord(context)
                && AppSettingsCompat.getBoolean(context, "auto_run", true)) {
            FeatureGate.enableAutoRun(context);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case TaskWorker.END_WORKER:
                // Each worker sends END_WORKER once, when it finds no pending task, so the count
                // reaches threadCount when the last worker has left.
                handledCount++;
                if (handledCount == threadCount) {
                    // Ends any method trace running in this process before the listener is told.
                    Debug.stopMethodTracing();
                    if (listener != null) {
                        listener.onStartupFinished();
                        // Cleared so that the listener is told at most once and is not held after
                        // startup.
                        listener = null;
                    }
                }
                break;
        }
    }

    private void initApplication() {
        NetTrafficApplication.getGlobalContext();
    }

}
