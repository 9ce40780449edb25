package com.qihoo360.framework.base;

import android.os.Process;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * The end of the app's process, which ApkPluginActivity.onDestroy calls for after its module error (System.exit, as
 * on a phone): here the process is the test's JVM, so the process ends as the call after that one ends it,
 * Process.killProcess (Robolectric keeps it: ShadowProcess.wasKilled). Any other destroy is the activity's own.
 */
@Implements(ApkPluginActivity.class)
public class ShadowApkPluginActivity extends ShadowActivity {

    @RealObject
    private ApkPluginActivity activity;

    /** Named apart from ShadowActivity.onDestroy, which Activity.onDestroy, below this one, calls. */
    @Implementation(methodName = "onDestroy")
    protected void onDestroyApkPluginActivity() {
        if (activity.errorShown) {
            Process.killProcess(Process.myPid());
        } else {
            reflector(Destroy.class, activity).onDestroy();
        }
    }

    @ForType(ApkPluginActivity.class)
    interface Destroy {
        @Direct
        void onDestroy();
    }
}
