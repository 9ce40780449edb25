package com.qihoo.vpnmaster;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.VpnService;
import android.os.Environment;
import android.os.IBinder;
import android.provider.Settings;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;
import org.robolectric.util.ReflectionHelpers;

import com.qihoo.nettraffic.NetTrafficApplication;
import com.qihoo.vpnmaster.global.GlobalConfig;
import com.qihoo.vpnmaster.service.ShadowFlowVpnService;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: Robolectric builds the app from its manifest and creates NetTrafficApplication; then the
 * launcher activity starts (or the activity or service that -Dstart.component names, with -Dstart.extras=k=v,...;
 * k:int=v and k:boolean=v give typed extras)
 * and each activity it hands on to, the way the system would start them. Prints what shows and its texts.
 * -Dstart.process=com.qihoo.vpnmaster:ctrl (or :GuardUIService) creates the application in that process instead of
 * the UI process, and prints the services and receivers that it started.
 * A bind to a service of the manifest creates it and hands on the binder of its onBind, as on a device
 * (robolectric.bindRealServices, set in pom.xml); a service started by name is the one that binds created, if any.
 * -Dstart.taps=a,b,... then acts as a user in the same run (see tap); -Dstart.sim=imsi,... and -Dstart.apps=pkg,...
 * give the phone SIM cards and other apps, -Dstart.plugins=name,... plug-ins (the build's small test plug-in, or the
 * file of name=file),
 * -Dstart.accounts=number=statement,... the operator accounts of these numbers (the SMS with a code sent to one prints).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Start.ProcessApplication.class, shadows = Start.ShadowStartedServices.class,
        qualifiers = "w411dp-h891dp")
public class Start {

    /**
     * NetTrafficApplication in the process that -Dstart.process names; the system sets the name before attaching.
     * The tests' application too (robolectric.properties): each test's application starts a process of its own.
     */
    public static class ProcessApplication extends NetTrafficApplication {
        @Override
        protected void attachBaseContext(Context base) {
            inProcess(System.getProperty("start.process", ""));
            // The phone's external storage, mounted, with the room that this machine's disk has; its ANDROID_ID, made
            // at its first boot.
            File sd = Environment.getExternalStorageDirectory();
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            ShadowStatFs.registerStats(sd, blocks(sd.getTotalSpace()), blocks(sd.getFreeSpace()), blocks(sd.getUsableSpace()));
            Settings.Secure.putString(base.getContentResolver(), Settings.Secure.ANDROID_ID, Long.toHexString(new Random().nextLong()));
            super.attachBaseContext(base);
        }
    }

    /** A disk's bytes in StatFs blocks. */
    static int blocks(long bytes) {
        return (int) Math.min(bytes / ShadowStatFs.BLOCK_SIZE, Integer.MAX_VALUE);
    }

    /**
     * The process an application attached next runs in: a new one (the tests share one JVM), where the application
     * reads its role and makes its GlobalConfig and calibration queue anew, as each process does once.
     */
    public static void inProcess(String name) {
        if (!name.isEmpty()) {
            ShadowApplication.setProcessName(name);
        }
        NetTrafficApplication.processName = null;
        ReflectionHelpers.setStaticField(GlobalConfig.class, "sInstance", null);
        // A new process's calibration queue is empty (an earlier test's task waits on a timer that its looper dropped).
        ReflectionHelpers.setStaticField(unnamed.AdjustTaskQueue.class, "instance", null);
    }

    @Test
    public void start() throws Exception {
        startServers();
        Context app = RuntimeEnvironment.getApplication();
        System.out.println("application: NetTrafficApplication in process " + NetTrafficApplication.processName);
        String sims = System.getProperty("start.sim", "");
        insertSims(app, sims.isEmpty() ? new String[0] : sims.split(","));
        String apps = System.getProperty("start.apps", "");
        for (String name : apps.isEmpty() ? new String[0] : apps.split(",")) {
            install(app, name);
        }
        String plugins = System.getProperty("start.plugins", "");
        for (String name : plugins.isEmpty() ? new String[0] : plugins.split(",")) {
            // The small plug-in apk that the build makes (src/test/plugin), or the file of name=file, in the app's
            // plug-in folder.
            String[] nameAndFile = name.split("=", 2);
            File apk = new File(app.getFilesDir(), "plugins/" + nameAndFile[0] + ".apk");
            apk.getParentFile().mkdirs();
            try (java.io.InputStream in = nameAndFile.length == 2 ? new java.io.FileInputStream(nameAndFile[1])
                    : Start.class.getResourceAsStream("/plugin.apk")) {
                Files.copy(in, apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            System.out.println("plug-in installed: " + apk + (nameAndFile.length == 2 ? " from " + nameAndFile[1] : ""));
        }
        // The operator's accounts (-Dstart.accounts=number=statement,...), which its account API answers for.
        for (String account : System.getProperty("start.accounts", "").split(",")) {
            String[] numberAndStatement = account.split("=", 2);
            if (numberAndStatement.length == 2) {
                stubs.OperatorServer.addAccount(numberAndStatement[0], numberAndStatement[1]);
                codes.put(numberAndStatement[0], "");
            }
        }
        String component = System.getProperty("start.component", "");
        if (!System.getProperty("start.process", "").isEmpty()) {
            started(app);
            if (component.isEmpty()) {
                return;
            }
        }
        Intent intent = intentFor(app, component);
        for (String kv : System.getProperty("start.extras", "").split(",")) {
            if (kv.contains("=")) {
                String[] p = kv.split("=", 2);
                if (p[0].endsWith(":int")) {
                    intent.putExtra(p[0].substring(0, p[0].length() - 4), Integer.parseInt(p[1]));
                } else if (p[0].endsWith(":boolean")) {
                    intent.putExtra(p[0].substring(0, p[0].length() - 8), Boolean.parseBoolean(p[1]));
                } else {
                    intent.putExtra(p[0], p[1]);
                }
            }
        }
        first = intent;
        for (int hops = 0; intent != null && hops < 4; hops++) {
            intent = show(app, intent);
        }
        ShadowStartedServices.starts.clear(); // the services that the steps start run (after)
        if (shadowOf((android.app.Application) app).peekNextStartedActivity() != null) {
            after(app, ShadowToast.shownToastCount());
        }
        if (screens.isEmpty()) {
            settle(1000); // the app's first second, which show lets pass for an activity: a user's first tap comes later
        }
        String taps = System.getProperty("start.taps", "");
        for (String t : taps.isEmpty() ? new String[0] : taps.split(",")) {
            if (!tap(app, t)) {
                return;
            }
        }
        settle(1000);
        engine();
    }

    /** The SIM cards with these IMSIs in slots 0, 1 (-Dstart.sim=imsi,...), as the tests' phones have them. */
    public static void insertSims(Context app, String[] imsis) {
        TelephonyManager tm = app.getSystemService(TelephonyManager.class);
        List<SubscriptionInfo> cards = new ArrayList<>();
        shadowOf(tm).setActiveModemCount(Math.max(1, imsis.length)); // a card in slot 1: a phone with two slots
        for (int slot = 0; slot < imsis.length; slot++) {
            TelephonyManager sim = Shadow.newInstanceOf(TelephonyManager.class);
            shadowOf(sim).setSubscriberId(imsis[slot]);
            shadowOf(tm).setTelephonyManagerForSubscriptionId(10 + slot, sim);
            shadowOf(tm).setSimState(slot, TelephonyManager.SIM_STATE_READY);
            cards.add(SubscriptionInfoBuilder.newBuilder().setId(10 + slot).setSimSlotIndex(slot).buildSubscriptionInfo());
            System.out.println("SIM in slot " + slot + ": IMSI " + imsis[slot]);
        }
        if (!cards.isEmpty()) {
            shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfoList(cards);
            dataOn(1); // mobile data on SIM 1: the default route on its interface
        } else {
            // No SIM (and no Wi-Fi yet): the mobile network is down and no network is active.
            android.net.ConnectivityManager cm = app.getSystemService(android.net.ConnectivityManager.class);
            shadowOf(cm).setNetworkInfo(android.net.ConnectivityManager.TYPE_MOBILE, org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                    android.net.NetworkInfo.DetailedState.DISCONNECTED, android.net.ConnectivityManager.TYPE_MOBILE, 0, false,
                    android.net.NetworkInfo.State.DISCONNECTED));
            shadowOf(cm).setActiveNetworkInfo(null);
        }
    }

    /** Mobile data on SIM n (its default route on rmnet(n-1), whose counters the kernel keeps). */
    static void dataOn(int n) {
        unnamed.ShadowRouteInterfaceFinder.mobile = "rmnet" + (n - 1);
        unnamed.ShadowProcNetDevReader.COUNTERS.putIfAbsent("rmnet" + (n - 1), new long[] {0, 0});
    }

    /** An app that uses the network (-Dstart.apps=package,...), installed on the phone under a uid of its own. */
    static void install(Context app, String name) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        info.applicationInfo.uid = 10100 + app.getPackageManager().getInstalledPackages(0).size();
        info.requestedPermissions = new String[] {android.Manifest.permission.INTERNET};
        info.requestedPermissionsFlags = new int[] {PackageInfo.REQUESTED_PERMISSION_GRANTED};
        shadowOf(app.getPackageManager()).installPackage(info);
        // It has no icon of its own, so the phone gives it the system's default one.
        shadowOf(app.getPackageManager()).setApplicationIcon(name, app.getPackageManager().getDefaultActivityIcon());
        // It runs in the background and sends as the clock goes (settle).
        senders.add(unnamed.AppLeakMonitorTest.run(app, name, info.applicationInfo.uid));
        senders.get(senders.size() - 1).importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(senders);
        unnamed.ShadowUidTrafficStats.COUNTERS.put(info.applicationInfo.uid, new long[] {0, 0});
        // Over mobile data its bytes pass the phone's mobile interface too (settle), which the traffic service counts
        // per SIM; it holds an open socket while it sends.
        int[] tcp = unnamed.ShadowNetworkUtils.SOCKETS.getOrDefault("/proc/net/tcp", new int[0]);
        tcp = java.util.Arrays.copyOf(tcp, tcp.length + 1);
        tcp[tcp.length - 1] = info.applicationInfo.uid;
        unnamed.ShadowNetworkUtils.SOCKETS.put("/proc/net/tcp", tcp);
        System.out.println("app installed: " + name + ", uid " + info.applicationInfo.uid + ", sending in the background");
    }

    /** The apps of -Dstart.apps, running: each sends 20 KB a second of the clock, through the VPN while it runs. */
    static final List<ActivityManager.RunningAppProcessInfo> senders = new ArrayList<>();

    /** Prints the services that the application started and the broadcasts that its receivers take. */
    static void started(Context app) {
        ShadowApplication shadow = shadowOf((android.app.Application) app);
        for (Intent i; (i = shadow.getNextStartedService()) != null; ) {
            System.out.println("service started: " + i.getComponent().getClassName());
        }
        for (ShadowApplication.Wrapper w : shadow.getRegisteredReceivers()) {
            List<String> actions = new ArrayList<>();
            w.intentFilter.actionsIterator().forEachRemaining(actions::add);
            System.out.println("receiver: " + w.broadcastReceiver.getClass().getName() + " " + actions);
        }
    }

    /** Binds with these actions to the service's class reach the binders that its onBind hands out, as on a device. */
    public static void bindThrough(Service service, String... actions) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        for (String action : actions) {
            Intent intent = new Intent(app, service.getClass()).setAction(action);
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                    new ComponentName(app, service.getClass()), service.onBind(intent));
        }
    }

    /** The instance of a service that binds had the system create (Robolectric's real bound services), or null. */
    public static Service running(Context app, Class<?> service) {
        Object bound = ReflectionHelpers.getField(
                Shadow.extract(ShadowInstrumentation.getInstrumentation()), "realBoundServices");
        Object record = ReflectionHelpers.<Map<ComponentName, Object>>getField(bound, "records")
                .get(new ComponentName(app, service));
        return record == null ? null : (Service) ReflectionHelpers.getField(record, "service");
    }

    /**
     * The started state of a service, as on a device: a service of the app that is started while binds hold it
     * (FloatIconService starts itself so that its window outlives the binds that refresh it) stays after the last
     * bind ends, until it stops itself; Robolectric's real binds end it with the last bind.
     */
    @Implements(className = ShadowContextImpl.CLASS_NAME)
    public static class ShadowStartedServices extends ShadowContextImpl {
        static final Map<Service, ServiceConnection> held = new HashMap<>();
        /** The intents that the app started services with (Robolectric lists binds as started too). */
        static final List<Intent> starts = java.util.Collections.synchronizedList(new ArrayList<>());

        @Implementation
        @Override
        protected ComponentName startService(Intent intent) {
            Context app = RuntimeEnvironment.getApplication();
            starts.add(intent);
            Service s = null;
            try {
                s = intent.getComponent() == null ? null : running(app, Class.forName(intent.getComponent().getClassName()));
            } catch (ClassNotFoundException e) {
            }
            if (s != null && !held.containsKey(s)) {
                ServiceConnection started = new ServiceConnection() {
                    public void onServiceConnected(ComponentName name, IBinder binder) {
                    }

                    public void onServiceDisconnected(ComponentName name) {
                    }
                };
                held.put(s, started);
                app.bindService(new Intent().setComponent(intent.getComponent()), started, Context.BIND_AUTO_CREATE);
            }
            return super.startService(intent);
        }

        /** A service that stopped itself ends once no bind holds it. */
        static void stopped(Context app) {
            for (Iterator<Map.Entry<Service, ServiceConnection>> i = held.entrySet().iterator(); i.hasNext(); ) {
                Map.Entry<Service, ServiceConnection> e = i.next();
                if (shadowOf(e.getKey()).isStoppedBySelf()) {
                    i.remove();
                    app.unbindService(e.getValue());
                }
            }
            for (Iterator<ServiceController<? extends Service>> i = started.values().iterator(); i.hasNext(); ) {
                ServiceController<? extends Service> c = i.next();
                if (shadowOf(c.get()).isStoppedBySelf()) {
                    i.remove();
                    c.destroy();
                }
            }
        }
    }

    /** The stand-in servers that config.ini points at (stubs/), on 127.0.0.1. */
    static void startServers() {
        try {
            stubs.OperatorServer.start();
        } catch (Exception e) {
            System.out.println("operator server: " + e);
        }
        try {
            stubs.SpeedTestServer.start(stubs.SpeedTestServer.PORT);
        } catch (Exception e) {
            System.out.println("speed-test server: " + e);
        }
        try {
            stubs.AppServer.start(stubs.AppServer.PORT, "9.9");
        } catch (Exception e) {
            System.out.println("app server: " + e);
        }
    }

    static Intent intentFor(Context app, String name) {
        if (name.isEmpty()) {
            return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        }
        return new Intent().setComponent(new ComponentName(app, name));
    }

    /** Starts one component; returns the activity it handed on to, if any. */
    static Intent show(Context app, Intent intent) throws Exception {
        if (intent.getComponent() == null || !app.getPackageName().equals(intent.getComponent().getPackageName())) {
            System.out.println("activity outside the app: " + intent);
            return null;
        }
        Class<?> c = Class.forName(intent.getComponent().getClassName());
        if (Service.class.isAssignableFrom(c)) {
            startService(app, c, intent);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next == null ? null : next;
        }
        if (android.content.BroadcastReceiver.class.isAssignableFrom(c)) {
            // A receiver of the manifest takes its broadcast (BootReceiver: the phone has booted).
            app.sendBroadcast(intent);
            ShadowLooper.idleMainLooper();
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
                System.out.println("service started: " + i.getComponent().getClassName());
            }
            return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (android.content.ContentProvider.class.isAssignableFrom(c)) {
            // A provider of the manifest answers a query of its authority.
            android.net.Uri uri = android.net.Uri.parse("content://"
                    + app.getPackageManager().getProviderInfo(intent.getComponent(), 0).authority);
            try (android.database.Cursor rows = app.getContentResolver().query(uri, null, null, null, null)) {
                System.out.println("query " + uri + ": "
                        + (rows == null ? "no rows" : android.database.DatabaseUtils.dumpCursorToString(rows)));
            }
            return null;
        }
        // Frames run as the clock moves (100 ms here): an endless animation would never let the looper idle.
        ShadowChoreographer.setPaused(true);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(c.asSubclass(Activity.class), intent);
        Activity a = controller.setup().get();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(a).peekNextStartedActivity();
        if (a.isFinishing() && next != null) {
            shadowOf(a).getNextStartedActivity();
            System.out.println(c.getName() + " hands on to " + next.getComponent().getClassName());
            controller.pause().stop().destroy();
            return next;
        }
        if (a.isFinishing()) { // it closed at once with nothing after it: a phone shows nothing
            System.out.println("activity finished: " + c.getName());
            controller.pause().stop().destroy();
            return null;
        }
        screens.add(controller);
        int toasts = ShadowToast.shownToastCount();
        settle(1000); // its first second: a fragment's delayed refresh, a pager's scroll, what the app sends
        sent(toasts);
        print("activity shown: " + a.getClass().getName(), a.getWindow().getDecorView());
        if ((shown = top()) != a.getWindow().getDecorView()) {
            print("window shown over " + a.getClass().getName() + ":", shown);
        }
        return null;
    }

    /** The services that a start created with no bind holding them; each ends when it stops itself (stopped). */
    static final Map<Class<?>, ServiceController<? extends Service>> started = new HashMap<>();

    /**
     * Starts a service as the system does: the instance that binds created, or else the one that an earlier start
     * created, takes the intent.
     */
    static void startService(Context app, Class<?> c, Intent intent) {
        ShadowLooper.idleMainLooper();
        Service s = running(app, c);
        if (s == null) {
            s = started.computeIfAbsent(c, k -> Robolectric.buildService(c.asSubclass(Service.class), intent).create()).get();
        }
        s.onStartCommand(intent, 0, 1);
        ShadowLooper.idleMainLooper();
        System.out.println("service running: " + s.getClass().getName());
    }

    /** The activities shown, the last on top; taps go back to the one below when the top one finishes. */
    static final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    static void print(String what, View window) {
        System.out.println(what);
        List<String> texts = new ArrayList<>();
        if (window != null) {
            collect(window, texts);
        }
        for (String t : texts) {
            System.out.println("  text: " + t);
        }
        // The app's windows over every screen (the float window).
        for (View w : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (w.getVisibility() == View.VISIBLE && ((WindowManager.LayoutParams) w.getLayoutParams()).type
                    >= WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW) {
                texts.clear();
                collect(w, texts);
                System.out.println("  overlay " + idName(w) + ": " + String.join(" ", texts));
            }
        }
    }

    /**
     * A user's tap (-Dstart.taps=a,b,...) on the view that shows this text or has this id name, in the window on top
     * (a dialog or pop-up over the activity): a list row is clicked on its list, another view on itself or the
     * nearest clickable view that holds it, a web page's button by the call that its onclick makes on the page's
     * JavaScript bridge; name=text types the text into that view. The user waits (up to 30 s of the clock) for it to
     * show and be enabled; a view that the window on top does not show is looked for in the app's float window.
     * "data:N" moves mobile data to SIM N; "screen:off" and "screen:on" press the power key (on: the user unlocks too);
     * "wait:N" lets N seconds pass. "back" presses the Back key; "again" opens what started the run once more.
     * OK, or Cancel and back, answer a screen outside the app that the app asked a result of (the system's VPN consent,
     * which OK grants). Then prints what the tap shows: a toast, an activity it starts (followed as at the start), the
     * activity below one that finished, or the window on top. False when nothing shows the text, or
     * when the app's process ended.
     */
    static boolean tap(Context app, String t) throws Exception {
        int toasts = ShadowToast.shownToastCount();
        if (outside != null && (t.equals("OK") || t.equals("Cancel") || t.equals("back"))) {
            System.out.println("tap \"" + t + "\" on " + outside.intent);
            if (t.equals("OK") && outside.intent.filterEquals(VpnService.prepare(app))) {
                ShadowVpnService.setPrepareResult(null);
            }
            shadowOf(asker).receiveResult(outside.intent, t.equals("OK") ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
            outside = null;
            return after(app, toasts);
        }
        outside = null;
        if (t.startsWith("notification:")) {
            return notification(app, t.substring(13), toasts);
        }
        if (t.startsWith("open:")) {
            // The user opens an app of -Dstart.apps from the launcher: it comes to the front.
            System.out.println("the user opens " + t.substring(5));
            for (ActivityManager.RunningAppProcessInfo p : senders) {
                p.importance = p.processName.equals(t.substring(5)) ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        : ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
            }
            return after(app, toasts);
        }
        if (t.startsWith("wifi:")) {
            // The phone joins this Wi-Fi network: the system's connection state and its broadcasts.
            System.out.println("the phone joins the Wi-Fi network " + t.substring(5));
            android.net.wifi.WifiInfo wifi = org.robolectric.shadows.ShadowWifiInfo.newInstance();
            shadowOf(wifi).setSSID(t.substring(5));
            shadowOf(wifi).setBSSID("02:00:00:00:00:01");
            shadowOf(app.getSystemService(android.net.wifi.WifiManager.class)).setConnectionInfo(wifi);
            android.net.NetworkInfo info = org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                    android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true,
                    android.net.NetworkInfo.State.CONNECTED);
            shadowOf(app.getSystemService(android.net.ConnectivityManager.class)).setNetworkInfo(android.net.ConnectivityManager.TYPE_WIFI, info);
            shadowOf(app.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(info);
            unnamed.ShadowRouteInterfaceFinder.mobile = null; // the default route leaves mobile data
            app.sendBroadcast(new Intent(android.net.wifi.WifiManager.NETWORK_STATE_CHANGED_ACTION)
                    .putExtra(android.net.wifi.WifiManager.EXTRA_NETWORK_INFO, info));
            app.sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION).putExtra("networkInfo", info));
            settle(3000);
            return after(app, toasts);
        }
        if (t.startsWith("data:")) {
            // The system's settings move mobile data to SIM n: the default data subscription, the data connection
            // on that SIM's interface, and their broadcasts.
            int n = Integer.parseInt(t.substring(5));
            System.out.println("mobile data moves to SIM " + n);
            org.robolectric.shadows.ShadowSubscriptionManager.setDefaultDataSubscriptionId(10 + n - 1);
            dataOn(n);
            app.sendBroadcast(new Intent(TelephonyManager.ACTION_DEFAULT_DATA_SUBSCRIPTION_CHANGED)
                    .putExtra(SubscriptionManager.EXTRA_SUBSCRIPTION_INDEX, 10 + n - 1).putExtra("subscription", 10 + n - 1));
            android.net.NetworkInfo info = app.getSystemService(android.net.ConnectivityManager.class)
                    .getNetworkInfo(android.net.ConnectivityManager.TYPE_MOBILE);
            app.sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION).putExtra("networkInfo", info));
            settle(3000);
            return after(app, toasts);
        }
        if (t.startsWith("screen:")) {
            // The power key: the screen goes off, or comes on and the user unlocks the phone (the power state and the
            // system's broadcasts).
            System.out.println("the screen turns " + t.substring(7));
            shadowOf(app.getSystemService(android.os.PowerManager.class)).turnScreenOn(t.equals("screen:on"));
            if (t.equals("screen:on")) {
                app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
            }
            return after(app, toasts);
        }
        if (t.startsWith("wait:")) {
            // The user leaves the phone for this many seconds of the clock (as much real time: see settle).
            System.out.println("the user waits " + t.substring(5) + " s");
            settle(Long.parseLong(t.substring(5)) * 1000);
            return after(app, toasts);
        }
        if (t.startsWith("sms:")) {
            // The SMS comes from the system, which holds BROADCAST_SMS, and names the subscription of the SIM that
            // received it ("sms:N:number=text" on SIM N, else SIM 1).
            String[] sms = t.substring(4).split("=", 2);
            int n = sms[0].contains(":") ? Integer.parseInt(sms[0].substring(0, sms[0].indexOf(':'))) : 1;
            sms[0] = sms[0].substring(sms[0].indexOf(':') + 1);
            System.out.println("SMS from " + sms[0] + " to SIM " + n + ": " + sms[1]);
            shadowOf((android.app.Application) app).grantPermissions("android.permission.BROADCAST_SMS");
            app.sendBroadcast(unnamed.AdjustStarterTest.delivered(sms[0], sms[1])
                    .putExtra(SubscriptionManager.EXTRA_SUBSCRIPTION_INDEX, 10 + n - 1).putExtra("subscription", 10 + n - 1));
            settle(3000);
            return after(app, toasts);
        }
        if (t.equals("again")) {
            // The user opens what started the run once more (the notice that opened the main screen, tapped again).
            System.out.println("the user opens " + first.getComponent().getClassName() + " again");
            app.startActivity(new Intent(first).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return after(app, toasts);
        }
        if (t.equals("back")) {
            System.out.println("tap \"back\" (the Back key)");
            top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            return after(app, toasts);
        }
        String[] typed = t.split("=", 2);
        View v = null;
        // A control that acts on a click once ready (the speed test's button once its service is bound) is waited for.
        for (int i = 0; i < 150 && ((v = shown(typed[0])) == null || !v.isEnabled()
                || v.hasOnClickListeners() && !v.isClickable()); i++) {
            settle(200);
            // An activity that the app starts meanwhile (the quota warning) is followed as after a tap and looked in.
            if (shadowOf((android.app.Application) app).peekNextStartedActivity() != null) {
                if (!after(app, toasts)) {
                    return false;
                }
                toasts = ShadowToast.shownToastCount();
            }
        }
        if (v == null || !v.isEnabled()) {
            print("tap \"" + typed[0] + "\": nothing " + (v == null ? "shows it" : "enabled") + " in", top());
            return false;
        }
        System.out.println("tap \"" + t + "\"");
        if (typed.length == 2 && v instanceof SeekBar) {
            // A drag released at that point.
            SeekBar bar = (SeekBar) v;
            SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
            drag.onStartTrackingTouch(bar);
            bar.setProgress(Integer.parseInt(typed[1]));
            drag.onProgressChanged(bar, bar.getProgress(), true);
            drag.onStopTrackingTouch(bar);
            return after(app, toasts);
        }
        if (typed.length == 2) {
            ((TextView) v).setText(typed[1]);
            return true;
        }
        Matcher call = v instanceof WebView ? pageButton((WebView) v, t) : null;
        View text = v;
        while (call == null && !acts(v) && !(v.getParent() instanceof AdapterView) && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        // Where nothing that acts on a click holds it, the control beside it: the one such view of the nearest group
        // that has one (a row's switch).
        for (View g = text; call == null && !acts(v) && !(v.getParent() instanceof AdapterView)
                && g.getParent() instanceof ViewGroup; g = (View) g.getParent()) {
            List<View> controls = new ArrayList<>();
            controls((ViewGroup) g.getParent(), controls);
            v = controls.size() == 1 ? controls.get(0) : v;
        }
        if (call != null) {
            // The page's script calls the bridge that the screen added to its web view.
            Object bridge = shadowOf((WebView) v).getJavascriptInterface(call.group(1));
            String[] args = call.group(3).split("', '", -1);
            for (Method m : bridge.getClass().getMethods()) {
                if (m.getName().equals(call.group(2)) && m.getParameterTypes().length == args.length
                        && m.isAnnotationPresent(JavascriptInterface.class)) {
                    m.invoke(bridge, (Object[]) args);
                }
            }
        } else if (v.getParent() instanceof AdapterView && !acts(v)) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int p = list.getPositionForView(v);
            list.performItemClick(v, p, list.getItemIdAtPosition(p));
        } else {
            v.performClick();
        }
        return after(app, toasts);
    }

    /**
     * A tap on the app's posted notification that shows this text (-Dstart.taps=notification:text): a button of its
     * view or one of its actions sends that PendingIntent, any other text of it the notification's own; the service
     * or activity that it starts is followed as after other taps. The user waits up to 40 s of the clock for the text
     * to show (the ongoing notification renews its button every 30 s).
     */
    static boolean notification(Context app, String t, int toasts) throws Exception {
        PendingIntent[] sent = new PendingIntent[1];
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 200 && sent[0] == null; i++, settle(200)) {
            texts.clear();
            for (Notification n : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
                for (Notification.Action action : n.actions == null ? new Notification.Action[0] : n.actions) {
                    sent[0] = t.equals(String.valueOf(action.title)) ? action.actionIntent : sent[0];
                }
                View v = n.contentView == null ? null : n.contentView.apply(app, new FrameLayout(app),
                        (RemoteViews.InteractionHandler) (view, pi, response) -> (sent[0] = pi) != null);
                if (v != null) {
                    collect(v, texts);
                }
                for (View f = find(v, t); sent[0] == null && f != null; f = f.getParent() instanceof View ? (View) f.getParent() : null) {
                    if (!f.performClick() && f.getParent() == null) {
                        sent[0] = n.contentIntent;
                    }
                }
                if (sent[0] == null && (t.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))
                        || t.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT))))) {
                    sent[0] = n.contentIntent;
                }
            }
        }
        if (sent[0] == null) {
            System.out.println("tap notification \"" + t + "\": no notification shows it; the notifications show: " + texts);
            return false;
        }
        Intent intent = shadowOf(sent[0]).getSavedIntent();
        System.out.println("tap notification \"" + t + "\": sends " + intent + " " + intent.getExtras());
        if (shadowOf(sent[0]).isServiceIntent()) {
            startService(app, Class.forName(intent.getComponent().getClassName()), intent);
        } else {
            sent[0].send();
        }
        return after(app, toasts);
    }

    /** A view that a click does something on: one with a click listener, or a check box or switch. */
    static boolean acts(View v) {
        return v.isClickable() && (v.hasOnClickListeners() || v instanceof CompoundButton);
    }

    static void controls(ViewGroup group, List<View> out) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE && acts(child)) {
                out.add(child);
            } else if (child.getVisibility() == View.VISIBLE && child instanceof ViewGroup) {
                controls((ViewGroup) child, out);
            }
        }
    }

    /** A screen outside the app that the app asked a result of, and the activity that asked. */
    static ShadowActivity.IntentForResult outside;
    static Activity asker;
    /** The app's screens that an activity started for a result: the asking one and how it asked. */
    static final Map<Activity, Object[]> askers = new HashMap<>();

    /** What the run started: the launcher, or the component of -Dstart.component with its extras. */
    static Intent first;

    /** Prints the VPN engine's state when it changed since the run printed it last. */
    static void engine() {
        String engine = ShadowFlowVpnService.engine == null ? "off" : ShadowFlowVpnService.engine.state();
        if (!engine.equals(engineState)) {
            System.out.println("VPN engine: " + (engineState = engine));
        }
    }

    static String engineState = "off";

    /** The accounts' numbers and the code last sent to each; the order API's code last printed. */
    static final Map<String, String> codes = new HashMap<>();
    static String orderCode;

    /** The window that show printed last. */
    static View shown;

    /** What a tap shows once the app has had a second: see tap. */
    static boolean after(Context app, int toasts) throws Exception {
        settle(1000);
        sent(toasts);
        // An activity that the tap starts comes over the one that shows, which stops; the system shows one outside
        // the app over it.
        ActivityController<? extends Activity> running = screens.isEmpty() ? null : screens.get(screens.size() - 1);
        boolean printed = false;
        Intent next;
        for (int starts = 0; starts < 4 && (next = shadowOf((android.app.Application) app).getNextStartedActivity()) != null; starts++) {
            Activity top = screens.isEmpty() ? null : screens.get(screens.size() - 1).get();
            ShadowActivity.IntentForResult asked = top == null ? null : shadowOf(top).getNextStartedActivityForResult();
            if (next.getComponent() == null || !app.getPackageName().equals(next.getComponent().getPackageName())) {
                show(app, next);
                if (asked != null && asked.requestCode >= 0) {
                    outside = asked;
                    asker = top;
                }
                continue;
            }
            if (running != null) {
                running.pause().stop();
            }
            int below = screens.size();
            for (int hops = 0; next != null && hops < 4; hops++) {
                next = show(app, next);
            }
            if (asked != null && asked.requestCode >= 0 && screens.size() > below) {
                askers.put(screens.get(below).get(), new Object[] {top, asked});
            }
            printed = screens.size() > below;
            running = printed ? screens.get(screens.size() - 1) : null;
        }
        // A service of the app that the tap started runs as the system starts it; an IntentService handles its intent
        // (here on the main thread), then ends.
        boolean served = false;
        for (Intent i; (i = shadowOf((android.app.Application) app).getNextStartedService()) != null; ) {
            Class<?> c = Class.forName(i.getComponent().getClassName());
            if (android.app.IntentService.class.isAssignableFrom(c)) {
                Service s = Robolectric.buildService(c.asSubclass(Service.class), i).create().get();
                ReflectionHelpers.callInstanceMethod(s, "onHandleIntent", ReflectionHelpers.ClassParameter.from(Intent.class, i));
                s.onDestroy();
                settle(1000);
                served = true;
            } else if (ShadowStartedServices.starts.remove(i)) { // started, not bound
                startService(app, c, i);
            }
        }
        // The activities that finished go; the one below comes back.
        for (int i = screens.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = screens.get(i);
            if (c.get().isFinishing()) {
                screens.remove(i);
                // The one that asked for its result gets it (AppListActivity's apps to the no-save list).
                Object[] asked = askers.remove(c.get());
                if (asked != null) {
                    shadowOf((Activity) asked[0]).receiveResult(((ShadowActivity.IntentForResult) asked[1]).intent,
                            shadowOf(c.get()).getResultCode(), shadowOf(c.get()).getResultIntent());
                }
                (c == running ? c.pause().stop() : c).destroy();
                System.out.println("activity finished: " + c.get().getClass().getName());
                if (org.robolectric.shadows.ShadowProcess.wasKilled(android.os.Process.myPid())) {
                    System.out.println("the app's process ended");
                    return false;
                }
            }
        }
        Activity a = screens.isEmpty() ? null : screens.get(screens.size() - 1).get();
        if (a != null && screens.get(screens.size() - 1) != running) {
            screens.get(screens.size() - 1).restart().resume();
            settle(1000);
        }
        View w = top();
        if (!printed || served || w != shown) {
            print(w == null ? "no window of the app shows" : a != null && w == a.getWindow().getDecorView()
                    ? "activity shown: " + a.getClass().getName()
                    : "window shown" + (a == null ? ":" : " over " + a.getClass().getName() + ":"), w);
        }
        engine();
        return true;
    }

    /** Prints what the app sent meanwhile: its SMS, the operators' SMS with a code, a toast if more than these came. */
    static void sent(int toasts) {
        // The SMS that the app sent, as the phone's radio sent them.
        for (String[] sms; (sms = unnamed.ShadowSmsRadio.SENT.poll()) != null; ) {
            System.out.println("SMS sent to " + sms[0] + ": " + sms[1]);
        }
        // The operator's SMS with a new code, as the phone of that number shows it.
        for (Map.Entry<String, String> number : codes.entrySet()) {
            String code = stubs.OperatorServer.sentCode(number.getKey());
            if (code != null && !code.equals(number.setValue(code))) {
                System.out.println("SMS to " + number.getKey() + ": Your verification code is " + code);
            }
        }
        // The order API's code, as the operator's SMS brings it to the user's number (or to the card without one).
        String code = stubs.AppServer.lastCode();
        if (code != null && !code.equals(orderCode)) {
            String[] user = stubs.AppServer.lastUser().split("/");
            System.out.println("SMS to " + (user[0].isEmpty() ? "card " + (Integer.parseInt(user[1]) + 1) : user[0])
                    + ": Your verification code is " + (orderCode = code));
        }
        if (ShadowToast.shownToastCount() > toasts) {
            List<String> texts = new ArrayList<>();
            if (ShadowToast.getTextOfLatestToast() == null) {
                collect(ShadowToast.getLatestToast().getView(), texts);
            }
            System.out.println("toast: " + (texts.isEmpty() ? ShadowToast.getTextOfLatestToast() : String.join(" ", texts)));
        }
    }

    /**
     * The app's window on top, as the window manager stacks them: of the windows that show over the activity on top
     * (added after it, or its own dialogs from before its window came), not an overlay, the one of the highest
     * type (a pop-up over a dialog over the activity), the latest of those.
     */
    static View top() {
        View decor = screens.isEmpty() ? null : screens.get(screens.size() - 1).get().getWindow().getDecorView();
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        View top = null;
        for (int i = 0; i < windows.size(); i++) {
            WindowManager.LayoutParams p = (WindowManager.LayoutParams) windows.get(i).getLayoutParams();
            if (windows.get(i).getVisibility() == View.VISIBLE && p.type < WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW
                    && (decor == null || i >= windows.indexOf(decor) || p.token == ((WindowManager.LayoutParams) decor.getLayoutParams()).token)
                    && (top == null || p.type >= ((WindowManager.LayoutParams) top.getLayoutParams()).type)) {
                top = windows.get(i);
            }
        }
        return top;
    }

    /** The view with this text or id name in the window on top, else in the app's windows over every screen. */
    static View shown(String t) {
        View v = find(top(), t);
        for (View w : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (v == null && ((WindowManager.LayoutParams) w.getLayoutParams()).type >= WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW) {
                v = find(w, t);
            }
        }
        return v;
    }

    /** The first view that shows, under v, with this text or id name. */
    public static View find(View v, String t) {
        if (v == null || !shows(v)) {
            return null;
        }
        if (v instanceof TextView && (t.equals(((TextView) v).getText().toString().trim())
                || t.equals(String.valueOf(((TextView) v).getHint()))) || t.equals(idName(v))
                || v instanceof WebView && pageButton((WebView) v, t) != null) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), t);
            if (found != null) {
                return found;
            }
        }
        for (int i = 0; v instanceof ListView && i < ((ListView) v).getCount(); i++) {
            if (t.equals(String.valueOf(((ListView) v).getItemAtPosition(i)))) {
                ((ListView) v).setSelection(i); // a row further down: the user scrolls the list to it
            }
        }
        return null;
    }

    /** The bridge call of the button with this text on the page that the web view loaded: onclick="Bridge.m('a', 'b')". */
    static Matcher pageButton(WebView web, String t) {
        try (Scanner page = new Scanner(new URL(page(web)).openStream(), "UTF-8")) {
            Matcher call = Pattern.compile("onclick=\"(\\w+)\\.(\\w+)\\('(.*?)'\\)\">\\s*" + Pattern.quote(t) + "\\s*<")
                    .matcher(page.useDelimiter("\\A").next());
            return call.find() ? call : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** The page that the web view shows: the address it loaded last (a javascript: address runs on that page). */
    static String page(WebView web) {
        String url = shadowOf(web).getLastLoadedUrl();
        if (url != null && !url.startsWith("javascript:")) {
            pages.put(web, url);
        }
        return pages.get(web);
    }

    static final Map<WebView, String> pages = new java.util.WeakHashMap<>();

    static String idName(View v) {
        try {
            return v.getId() == View.NO_ID ? null : v.getResources().getResourceEntryName(v.getId());
        } catch (android.content.res.Resources.NotFoundException e) {
            return null;
        }
    }

    /**
     * Lets this much of the clock pass, in steps, while the app's own threads run (a network answer, a task); as much
     * real time passes, since the app times its counters' reads with System.currentTimeMillis.
     */
    public static void settle(long ms) throws Exception {
        long due = System.nanoTime();
        for (long t = 0; t < ms; t += 100) {
            android.net.NetworkInfo net = RuntimeEnvironment.getApplication().getSystemService(
                    android.net.ConnectivityManager.class).getActiveNetworkInfo();
            for (ActivityManager.RunningAppProcessInfo p : senders) {
                // Through the VPN, the mobile interface carries what the engine sends out: the page less what it saved;
                // a page that it drops (the app blocked) is not sent at all.
                byte[] page = page();
                int saved = ShadowFlowVpnService.engine != null && ShadowFlowVpnService.engine.running
                        ? ShadowFlowVpnService.engine.carried(p.uid, new byte[0], page) : 0;
                if (saved < 0) {
                    continue;
                }
                unnamed.ShadowUidTrafficStats.count(p.uid, 0, 2048);
                int out = page.length - saved;
                if (net != null && net.getType() == android.net.ConnectivityManager.TYPE_MOBILE) {
                    long[] routed = unnamed.ShadowProcNetDevReader.routed();
                    synchronized (routed) {
                        routed[1] += out;
                    }
                }
            }
            due += 100_000_000;
            Thread.sleep(Math.max(0, (due - System.nanoTime()) / 1_000_000));
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            ShadowStartedServices.stopped(RuntimeEnvironment.getApplication());
        }
    }

    /** The 2 KB that an app sends in a tenth of a second: the words of a page, in no set order. */
    static byte[] page() {
        StringBuilder page = new StringBuilder();
        while (page.length() < 2048) {
            page.append(WORDS[words.nextInt(WORDS.length)]).append(words.nextInt(8) == 0 ? '\n' : ' ');
        }
        return page.substring(0, 2048).getBytes();
    }

    static final String[] WORDS = "inbox message from to subject reply sent draft the and of a in is you for on with".split(" ");
    static final Random words = new Random();

    /**
     * A view that shows: visible, and not a page of a pager that is on another page (the pager scrolls to the page that
     * shows; its scroll goes on as the phone draws frames meanwhile, which Robolectric does not).
     */
    static boolean shows(View v) {
        View pager = v.getParent() instanceof android.support.v4.view.ViewPager ? (View) v.getParent() : null;
        if (pager != null) {
            pager.computeScroll();
        }
        return v.getVisibility() == View.VISIBLE
                && !(pager != null && v.getWidth() > 0 && v.getLeft() - pager.getPaddingLeft() != pager.getScrollX());
    }

    public static void collect(View v, List<String> out) {
        if (!shows(v)) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof WebView && page((WebView) v) != null) {
            out.add("page " + page((WebView) v));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
