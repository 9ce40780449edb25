package com.qihoo360.framework.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qihoo360.plugins.barcode.a.PreviewActivity;
import com.qihoo360.plugins.barcode.a.PreviewLandscapeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ApkPluginActivityTest {

    @Test
    public void shellWithoutItsPluginShowsTheErrorDialog() {
        Robolectric.buildActivity(PreviewActivity.class).setup();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("模块内部错误", shadowOf(dialog).getMessage().toString());
    }

    /** The plug-in's fragment, which the test's class path holds: the JVM runs no dex. */
    public static class PluginFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            Resources res = inflater.getContext().getResources();
            return inflater.inflate(res.getIdentifier("main", "layout", "com.qihoo360.plugin.barcode"), container, false);
        }
    }

    @Test
    public void shellShowsTheFragmentOfItsInstalledPlugin() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File apk = new File(app.getFilesDir(), "plugins/barcode.apk");
        apk.getParentFile().mkdirs();
        Files.copy(getClass().getResourceAsStream("/plugin.apk"), apk.toPath());
        BasePluginActivity a = Robolectric.buildActivity(PreviewLandscapeActivity.class).setup().get();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        Fragment f = a.getSupportFragmentManager().findFragmentById(R.id.fragment_plugin_framework_activity);
        assertTrue(f instanceof PluginFragment);
        assertTrue(f.isResumed());
        assertEquals("Barcode plug-in", ((TextView) ((ViewGroup) f.getView()).getChildAt(0)).getText().toString());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
    }
}
