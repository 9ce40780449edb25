package com.qihoo360.framework.base;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.os.Process;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qihoo360.plugins.barcode.a.PreviewActivity;
import com.qihoo360.plugins.barcode.a.PreviewLandscapeActivity;
import com.qihoo360.plugins.barcode.c.BarcodeService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ApkPluginActivityTest {

    @Test
    public void shellWithoutItsPluginShowsTheErrorDialogWhoseCloseEndsTheProcess() {
        ActivityController<PreviewActivity> shell = Robolectric.buildActivity(PreviewActivity.class).setup();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("模块内部错误", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shell.get().isFinishing());
        shell.pause().stop().destroy();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void shellWithAGarbagePluginFileShowsTheErrorDialog() throws Exception {
        install(new ByteArrayInputStream("not an apk".getBytes()));
        Robolectric.buildActivity(PreviewActivity.class).setup();
        assertEquals("模块内部错误", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /** The file as the barcode plug-in, in the app's plug-in folder. */
    static void install(InputStream file) throws Exception {
        File apk = new File(RuntimeEnvironment.getApplication().getFilesDir(), "plugins/barcode.apk");
        apk.getParentFile().mkdirs();
        Files.copy(file, apk.toPath());
    }

    @Test
    public void shellShowsTheFragmentOfItsInstalledPlugin() throws Exception {
        install(getClass().getResourceAsStream("/plugin.apk"));
        BasePluginActivity a = Robolectric.buildActivity(PreviewLandscapeActivity.class).setup().get();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        Fragment f = a.getSupportFragmentManager().findFragmentById(R.id.fragment_plugin_framework_activity);
        assertEquals("com.qihoo360.plugins.barcode.a.PreviewLandscapeActivityFragment", f.getClass().getName());
        assertTrue(f.isResumed());
        assertEquals("Barcode plug-in", ((TextView) ((ViewGroup) f.getView()).getChildAt(0)).getText().toString());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
    }

    @Test
    public void recreatedShellShowsItsPluginFragmentOnce() throws Exception {
        install(getClass().getResourceAsStream("/plugin.apk"));
        BasePluginActivity a = Robolectric.buildActivity(PreviewLandscapeActivity.class).setup().recreate().get();
        ViewGroup container = (ViewGroup) a.findViewById(R.id.fragment_plugin_framework_activity);
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void serviceShellHandsABindOnToItsInstalledPlugin() throws Exception {
        install(getClass().getResourceAsStream("/plugin.apk"));
        BarcodeService shell = Robolectric.buildService(BarcodeService.class).create().get();
        assertNotNull(shell.onBind(new Intent("com.qihoo360.barcode.ACTION")));
    }
}
