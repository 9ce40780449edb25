package com.qihoo.vpnmaster;

import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import com.qihoo.nettraffic.NetTrafficApplication;
import com.qihoo.vpnmaster.global.GlobalConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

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
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Start.ProcessApplication.class)
public class Start {

    /**
     * NetTrafficApplication in the process that -Dstart.process names; the system sets the name before attaching.
     * The tests' application too (robolectric.properties): each test's application starts a process of its own.
     */
    public static class ProcessApplication extends NetTrafficApplication {
        @Override
        protected void attachBaseContext(Context base) {
            inProcess(System.getProperty("start.process", ""));
            super.attachBaseContext(base);
        }
    }

    /**
     * The process an application attached next runs in: a new one (the tests share one JVM), where the application
     * reads its role and makes its GlobalConfig anew, as each process does once.
     */
    public static void inProcess(String name) {
        if (!name.isEmpty()) {
            ShadowApplication.setProcessName(name);
        }
        NetTrafficApplication.processName = null;
        ReflectionHelpers.setStaticField(GlobalConfig.class, "sInstance", null);
    }

    @Test
    public void start() throws Exception {
        startServers();
        Context app = RuntimeEnvironment.getApplication();
        System.out.println("application: NetTrafficApplication in process " + NetTrafficApplication.processName);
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
        for (int hops = 0; intent != null && hops < 4; hops++) {
            intent = show(app, intent);
        }
    }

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

    /** The stand-in servers that config.ini points at (stubs/), on 127.0.0.1. */
    static void startServers() {
        try {
            stubs.OperatorServer.start();
            stubs.SpeedTestServer.start(stubs.SpeedTestServer.PORT);
            stubs.AppServer.start(stubs.AppServer.PORT, "9.9");
        } catch (Exception e) {
            System.out.println("stand-in servers: " + e);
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
        Class<?> c = Class.forName(intent.getComponent().getClassName());
        if (Service.class.isAssignableFrom(c)) {
            ShadowLooper.idleMainLooper();
            Service s = running(app, c);
            if (s == null) {
                s = Robolectric.buildService(c.asSubclass(Service.class), intent).create().startCommand(0, 1).get();
            } else {
                s.onStartCommand(intent, 0, 1);
            }
            ShadowLooper.idleMainLooper();
            System.out.println("service running: " + s.getClass().getName());
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next == null ? null : next;
        }
        // Frames run as the clock moves (100 ms here): an endless animation would never let the looper idle.
        ShadowChoreographer.setPaused(true);
        Activity a = Robolectric.buildActivity(c.asSubclass(Activity.class), intent).setup().get();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(a).getNextStartedActivity();
        if (a.isFinishing() && next != null) {
            System.out.println(c.getName() + " hands on to " + next.getComponent().getClassName());
            return next;
        }
        System.out.println("activity shown: " + a.getClass().getName());
        List<String> texts = new ArrayList<>();
        collect(a.getWindow().getDecorView(), texts);
        for (String t : texts) {
            System.out.println("  text: " + t);
        }
        return null;
    }

    public static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
