package com.qihoo.nettraffic.diagnosis;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.Environment;
import android.os.Looper;
import android.os.IBinder;
import android.os.IInterface;

import com.qihoo360.mobilesafe.ui.common.dialog.CommonDialog;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import stubs.AppServer;
import unnamed.AppContextHolder;
import unnamed.BaseUploader;
import unnamed.ConfigProperties;
import unnamed.ConfigValueProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The network diagnosis: collect, then send the report on Wi-Fi to the local diagnosis server. */
@RunWith(RobolectricTestRunner.class)
public class DiagnosisMainActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void tearDown() {
        ConfigProperties.setProvider(null);
    }

    @Test
    public void collectsZipsAndUploadsReportWhole() throws Exception {
        final int port = AppServer.start(0, "1.0");
        System.setProperty("stubs.AppServer.dir", folder.getRoot().getPath());
        ConfigProperties.setProvider(new ConfigValueProvider() {
            public String lookupString(Context context, String key, String defaultValue) {
                return "diagnosis_upload_url".equals(key) ? "http://127.0.0.1:" + port + "/diagnosis"
                        : "diagnosis_ping_host".equals(key) ? "127.0.0.1:" + port : defaultValue;
            }
        });
        Application app = RuntimeEnvironment.getApplication();
        if (AppContextHolder.appContext == null) {
            AppContextHolder.appContext = app;
        }
        // The host app's dump asks the activity service, which Robolectric does not register.
        final Binder activityService = new Binder("android.app.IActivityManager");
        ShadowServiceManager.addBinderService("activity", IInterface.class, new IInterface() {
            public IBinder asBinder() {
                return activityService;
            }
        });
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(
                ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        DiagnosisMainActivity activity = Robolectric.buildActivity(DiagnosisMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.diagnosis_btn).performClick();
        // Collection ends with the dialog that offers to send; its first button sends.
        CommonDialog dialog = waitForDialog(null);
        dialog.getBtnBar().getButtonOK().performClick();
        CommonDialog result = waitForDialog(dialog);
        assertEquals(app.getString(R.string.diagnosis_result_continue_txt), result.getBtnBar().getButtonOK().getText().toString());

        File received = new File(folder.getRoot(), "received/" + BaseUploader.getTag() + ".zip");
        List<String> names = new ArrayList<String>();
        ZipFile zip = new ZipFile(received);
        for (ZipEntry entry : Collections.list(zip.entries())) {
            names.add(entry.getName());
        }
        zip.close();
        assertTrue(names.toString(), names.contains("diagnosis/baseinfo/system_info.txt"));
        assertTrue(names.toString(), names.contains("diagnosis/netraffic/webapi_ping.txt"));
    }

    private static CommonDialog waitForDialog(CommonDialog previous) throws InterruptedException {
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (ShadowDialog.getLatestDialog() instanceof CommonDialog && ShadowDialog.getLatestDialog() != previous) {
                return (CommonDialog) ShadowDialog.getLatestDialog();
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog");
    }
}
