package com.qihoo360.mobilesafe.update;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.qihoo.vpnmaster.R;
import com.qihoo.vpnmaster.update.UpdateService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import stubs.AppServer;
import unnamed.ConfigProperties;
import unnamed.ConfigValueProvider;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The menu's update screen against the local update server, which holds version 1.0. */
@RunWith(RobolectricTestRunner.class)
public class UpdateScreenTest {

    @After
    public void tearDown() {
        ConfigProperties.setProvider(null);
    }

    @Test
    public void tellsNewVersionForOlderBuildAndUpToDateForSame() throws Exception {
        final String host = "http://127.0.0.1:" + AppServer.start(0, "1.0");
        ConfigProperties.setProvider(new ConfigValueProvider() {
            public String lookupString(Context context, String key, String defaultValue) {
                return "update_host".equals(key) ? host : defaultValue;
            }
        });
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        info.versionName = "1.0";
        shadowOf(app.getPackageManager()).installPackage(info);
        assertEquals(app.getString(R.string.update_up_to_date), check(app));

        info.versionName = "0.9";
        shadowOf(app.getPackageManager()).installPackage(info);
        assertEquals("New version 1.0 (0 KB)\n1. Update from 0.9 to 1.0\n", check(app));
    }

    private String check(Application app) {
        while (shadowOf(app).getNextStartedService() != null) {
            // the services that the application's start asked for
        }
        UpdateScreen screen = Robolectric.buildActivity(UpdateScreen.class).setup().get();
        Intent started = shadowOf(app).getNextStartedService();
        // Robolectric's ResultReceiver answers on the sending thread, so the intent is handled here.
        ReflectionHelpers.callInstanceMethod(Robolectric.buildService(UpdateService.class, started).create().get(),
                "onHandleIntent", ReflectionHelpers.ClassParameter.from(Intent.class, started));
        return ((TextView) screen.findViewById(R.id.update_screen)).getText().toString();
    }
}
