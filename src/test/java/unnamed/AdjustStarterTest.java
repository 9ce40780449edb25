package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.telephony.SmsManager;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.qihoo.nettraffic.NetTrafficApplication;
import com.qihoo.nettraffic.ui.QuotaDetailActivityV3;
import com.qihoo.vpnmaster.R;
import com.qihoo.vpnmaster.Start;
import com.qihoo360.mobilesafe.service.NetTrafficService;

import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;

import stubs.OperatorServer;

/**
 * Calibrating SIM 1 from the quota screen sends the operator's query SMS; the operator's reply SMS, taken in by the
 * application's SMS receiver and read by the SMS analysis server, ends as figures in the adjust
 * provider and on the quota screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AdjustStarterTest.CtrlProcess.class)
public class AdjustStarterTest {

    /** The application in its persistent (:ctrl) role, where it registers its SMS receiver. */
    public static class CtrlProcess extends NetTrafficApplication {
        @Override
        protected void attachBaseContext(Context base) {
            Start.inProcess("com.qihoo.vpnmaster:ctrl");
            super.attachBaseContext(base);
        }
    }

    private Context context;
    private NetTrafficService service;

    @Before
    public void setUp() throws Exception {
        OperatorServer.start();
        context = RuntimeEnvironment.getApplication();
        // Card 1 in slot 0, with its operator, a 500 MB month and the operator's query code and number set.
        TelephonyManager tm = context.getSystemService(TelephonyManager.class);
        TelephonyManager sim = Shadow.newInstanceOf(TelephonyManager.class);
        shadowOf(sim).setSubscriberId("460001111111111");
        shadowOf(tm).setTelephonyManagerForSubscriptionId(10, sim);
        shadowOf(tm).setSimState(0, TelephonyManager.SIM_STATE_READY);
        shadowOf(context.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
                SubscriptionInfoBuilder.newBuilder().setId(10).setSimSlotIndex(0).buildSubscriptionInfo());
        TrafficSettings.saveOperatorInfo(context, 1, context.getResources().getStringArray(R.array.entries_operator)[1], null, null, null, 0);
        GprsQuotaManager.setMonthlyQuota(context, 500, 0);
        TrafficSettings.setAdjustCode(context, "CXLL", 0);
        TrafficSettings.setAdjustNumber(context, "10086", 0);
        // The card's settings are complete, as the operator's configuration marks them (TrafficUpdateTask).
        TrafficSettings.resetSimInfo(context, 0);
        // The SMS broadcasts come from the system, which holds BROADCAST_SMS.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.BROADCAST_SMS");
        // The traffic service that the application bound when it started in this process.
        shadowOf(Looper.getMainLooper()).idle();
        service = (NetTrafficService) Start.running(context, NetTrafficService.class);
        shadowOf(NetTrafficService.getWorkerHandler(service).getLooper()).idle();
    }

    @Test
    public void replyEndsAsFiguresInTheAdjustProviderAndOnTheQuotaScreen() throws Exception {
        assertEquals(120.5, adjust("本月已用国内流量120.5MB，套餐总量500MB"), 0.01);
        // 500 MB less 120.5 used (the screen rounds down by 0.1, as for any figure).
        assertEquals("379.4", remainingOnTheQuotaScreen());
        assertEquals(64.0, adjust("本月已用国内流量64MB，套餐总量500MB"), 0.01);
        // A reply without figures: the record says failure and the last figures stay.
        assertEquals(64.0, adjust("感谢您的使用"), 0.01);
        assertEquals("435.9", remainingOnTheQuotaScreen());
        assertEquals(-1, (int) latest("adjust_record", "result_code"));
        Intent update = null;
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            update = "action_net_traffic_adjust_update_ui".equals(sent.getAction()) ? sent : update;
        }
        assertFalse(update.getBooleanExtra("adjust_success", true));
    }

    @Test
    public void remainingTrafficAndMoneyBalanceAreReadFromOneReply() throws Exception {
        adjust("本月剩余国内流量300MB，话费余额23.5元");
        assertEquals(300.0, latest("adjust_detail_data", "remain"), 0.01);
        assertEquals(23.5, TrafficSettings.getNetCallFeeBalance(0), 0.01);
    }

    @Test
    public void aReplyInPartsIsJoinedWhileAnotherWaitsForItsParts() throws Exception {
        assertEquals(120.5, adjust("尊敬的客户(1/3)", "本月已用国内流量(1/2)", "120.5MB，套餐总量500MB\n(2/2)"), 0.01);
    }

    /** One adjustment of SIM 1 answered with the reply (its SMS in turn); returns the latest used figure. */
    private double adjust(String... reply) throws Exception {
        // Tapped on the quota screen, the calibrate control of SIM 1 queues the task in the traffic service.
        QuotaDetailActivityV3 quota = Robolectric.buildActivity(QuotaDetailActivityV3.class).setup().get();
        quota.findViewById(R.id.main_container).findViewById(R.id.manage_button).performClick();
        shadowOf(NetTrafficService.getWorkerHandler(service).getLooper()).idle();
        SmsManager sms = SmsManager.getSmsManagerForSubscriptionId(10);
        assertEquals("10086", shadowOf(sms).getLastSentTextMessageParams().getDestinationAddress());
        assertEquals("CXLL", shadowOf(sms).getLastSentTextMessageParams().getText());
        shadowOf(sms).clearLastSentTextMessageParams();

        int records = count("adjust_record");
        for (String part : reply) {
            context.sendBroadcast(delivered("10086", part));
        }
        for (int i = 0; i < 500 && count("adjust_record") == records; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        shadowOf(NetTrafficService.getWorkerHandler(service).getLooper()).idle();
        assertTrue(AdjustTaskQueue.getInstance().currentTask() == null);
        return latest("adjust_detail_data", "used");
    }

    /** An SMS as the radio delivers it: an SMS-DELIVER PDU from that number, the text in UCS-2. */
    public static Intent delivered(String from, String reply) throws Exception {
        byte[] text = reply.getBytes("UTF-16BE");
        String digits = from.length() % 2 == 0 ? from : from + "F";
        byte[] pdu = new byte[14 + digits.length() / 2 + text.length];
        pdu[1] = 4;
        pdu[2] = (byte) from.length();
        pdu[3] = (byte) 0x81;
        for (int i = 0; i < digits.length(); i += 2) {
            pdu[4 + i / 2] = (byte) Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16);
        }
        System.arraycopy(new byte[] {0, 8, 0x52, 0x21, 0x61, 0x11, 0, 0, 0, (byte) text.length}, 0, pdu, 4 + digits.length() / 2, 10);
        System.arraycopy(text, 0, pdu, 14 + digits.length() / 2, text.length);
        Intent delivered = new Intent("android.provider.Telephony.SMS_RECEIVED");
        delivered.putExtra("pdus", new Object[] {pdu});
        delivered.putExtra("format", "3gpp");
        return delivered;
    }

    private String remainingOnTheQuotaScreen() {
        QuotaDetailActivityV3 quota = Robolectric.buildActivity(QuotaDetailActivityV3.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return ((TextView) quota.findViewById(R.id.primary_quota_container).findViewById(R.id.remain_quota_text)).getText().toString();
    }

    private int count(String table) {
        Cursor c = context.getContentResolver().query(Uri.parse(AdjustProvider.baseUri + table), null, null, null, null);
        try {
            return c.getCount();
        } finally {
            c.close();
        }
    }

    private double latest(String table, String column) {
        Cursor c = context.getContentResolver().query(Uri.parse(AdjustProvider.baseUri + table), null, null, null, "_id DESC");
        try {
            return c.moveToFirst() ? c.getDouble(c.getColumnIndex(column)) : Double.NaN;
        } finally {
            c.close();
        }
    }
}
