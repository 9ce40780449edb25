package com.qihoo360.framework.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.support.v4.app.Fragment;

import com.qihoo360.plugins.barcode.a.PreviewActivity;
import com.qihoo360.plugins.barcode.a.PreviewLandscapeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.PluginManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ApkPluginActivityTest {

    public static class PluginFragment extends Fragment {
    }

    @Test
    public void shellWithoutItsPluginShowsTheErrorDialog() {
        SavedVars.setMgr(new PluginManager(RuntimeEnvironment.getApplication()));
        Robolectric.buildActivity(PreviewActivity.class).setup();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("模块内部错误", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void shellShowsTheFragmentOfItsPlugin() {
        final ClassLoader plugin = new ClassLoader(getClass().getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                return name.equals(PreviewLandscapeActivity.class.getName() + "Fragment") ? PluginFragment.class
                        : super.loadClass(name, resolve);
            }
        };
        SavedVars.setMgr(new PluginManager(RuntimeEnvironment.getApplication()) {
            @Override
            public ClassLoader getClassLoader(Class clazz) {
                return plugin;
            }

            @Override
            public Context getContext(Class clazz) {
                return null;
            }
        });
        BasePluginActivity a = Robolectric.buildActivity(PreviewLandscapeActivity.class).setup().get();
        Fragment f = a.getSupportFragmentManager().findFragmentById(R.id.fragment_plugin_framework_activity);
        assertTrue(f instanceof PluginFragment);
        assertTrue(f.isResumed());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
    }
}
