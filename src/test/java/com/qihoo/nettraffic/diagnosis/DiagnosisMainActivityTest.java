package com.qihoo.nettraffic.diagnosis;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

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
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import stubs.AppServer;
import unnamed.AppPaths;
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

    /** On mobile data a collected report is not sent: Start diagnosis asks for Wi-Fi, and so does its Retry. */
    @Test
    public void retryOnMobileDataAsksForWifiAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new File(AppPaths.getDataDir()).mkdirs();
        new File(AppPaths.getDataDir(), ".completed").createNewFile(); // collected earlier, not sent yet
        DiagnosisMainActivity activity = Robolectric.buildActivity(DiagnosisMainActivity.class).setup().get();
        activity.findViewById(R.id.diagnosis_btn).performClick();
        ((CommonDialog) ShadowDialog.getLatestDialog()).getBtnBar().getButtonOK().performClick(); // send it
        CommonDialog wifi = (CommonDialog) ShadowDialog.getLatestDialog();
        wifi.getBtnBar().getButtonOK().performClick(); // Retry
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown != wifi && shown.isShowing());
        assertTrue(shadowOf(shown.getWindow().getDecorView()).innerText().contains(app.getString(R.string.diagnosis_no_wifi_txt)));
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
