package com.qihoo360.mobilesafe.nettraffic.ui.newapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.qihoo.nettraffic.ui.NetTrafficMainActivity;
import com.qihoo.nettraffic.ui.QuotaDetailActivityV3;

import com.qihoo.vpnmaster.R;
import com.qihoo.vpnmaster.Start;

import java.net.BindException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.AppServer;
import stubs.OperatorServer;
import unnamed.GprsQuotaManager;
import unnamed.TrafficOrderManager;
import unnamed.TrafficSettings;

/**
 * Operator account verification: the number asks the operator API for a code, a wrong code is refused and
 * cleared, the code sent to the number verifies it and the number is kept with SIM 1's IMSI; then the card's offer
 * makes its calibration go through the operator API, which answers the account's figures.
 */
@RunWith(RobolectricTestRunner.class)
public class NetAuthDialogActivityS2Test {

    @Test
    public void onlyTheCodeSentToTheNumberVerifiesItAndTheApiThenCalibrates() throws Exception {
        OperatorServer.start();
        OperatorServer.addAccount("13800001111", "used 120MB total 500MB");
        Start.insertSims(RuntimeEnvironment.getApplication(), new String[] {"460031234567890"});
        final NetAuthDialogActivityS2 dialog = Robolectric.buildActivity(NetAuthDialogActivityS2.class,
                new Intent().putExtra("card_index_extra", 0)).setup().get();
        ((EditText) dialog.findViewById(R.id.net_api_validate_phone_number)).setText("13800001111");
        dialog.mBtnOK.performClick();
        final EditText code = (EditText) dialog.findViewById(R.id.net_api_validate_code_value);
        waitFor(() -> ((View) code.getParent()).getVisibility() == View.VISIBLE);
        String sent = OperatorServer.sentCode("13800001111");

        code.setText(sent.equals("000000") ? "000001" : "000000");
        dialog.mBtnOK.performClick();
        waitFor(() -> code.getText().length() == 0);
        assertNull(TrafficSettings.getApiValidateNumber(0));

        code.setText(sent);
        dialog.mBtnOK.performClick();
        waitFor(dialog::isFinishing);
        // The number, and the card's IMSI that ties it to SIM 1.
        assertEquals("13800001111|460031234567890", TrafficSettings.getApiValidateNumber(0));
        assertTrue(TrafficSettings.checkAdjustMatch(RuntimeEnvironment.getApplication(), 0, 2));

        // The card's operator saved and its offer fetched from the order server, which says that China Telecom's
        // account API answers its queries (api query 2): calibrating from the quota screen reads the account.
        try {
            AppServer.start(AppServer.PORT, "1.0");
        } catch (BindException e) {
            // Already serving: started by an earlier test of this run.
        }
        Context app = RuntimeEnvironment.getApplication();
        TrafficSettings.saveOperatorInfo(app, 1, app.getResources().getStringArray(R.array.entries_operator)[2], "Hebei", "Tangshan", "CDMA2000", 0);
        GprsQuotaManager.setMonthlyQuota(app, 500, 0);
        TrafficOrderManager.verifyOrder(app, 0);
        // The main screen's bind creates the traffic service, which runs the calibration.
        Robolectric.buildActivity(NetTrafficMainActivity.class).setup();
        QuotaDetailActivityV3 quota = Robolectric.buildActivity(QuotaDetailActivityV3.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        quota.findViewById(R.id.main_container).findViewById(R.id.manage_button).performClick();
        waitFor(() -> ShadowToast.showedToast(app.getString(R.string.net_adjust_notify_traffic_success)));
        // 500 MB less the 120 used (the screen rounds down by 0.1).
        quota = Robolectric.buildActivity(QuotaDetailActivityV3.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("379.9", ((TextView) quota.findViewById(R.id.primary_quota_container).findViewById(R.id.remain_quota_text)).getText().toString());
    }

    /** The dialog asks on a thread of its own and answers on the main one. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
