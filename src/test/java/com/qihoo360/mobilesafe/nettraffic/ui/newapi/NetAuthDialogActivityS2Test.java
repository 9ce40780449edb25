package com.qihoo360.mobilesafe.nettraffic.ui.newapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.qihoo.vpnmaster.R;
import com.qihoo.vpnmaster.Start;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.OperatorServer;
import unnamed.TrafficSettings;

/**
 * J6: operator account verification: the number asks the operator API for a code, a wrong code is refused and
 * cleared, the code sent to the number verifies it and the number is kept with SIM 1's IMSI.
 */
@RunWith(RobolectricTestRunner.class)
public class NetAuthDialogActivityS2Test {

    @Test
    public void onlyTheCodeSentToTheNumberVerifiesIt() throws Exception {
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
