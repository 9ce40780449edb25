package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.Telephony;
import android.telephony.SmsManager;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import com.qihoo.nettraffic.service.ParameterSet;
import com.qihoo360.mobilesafe.dual.DualMainEntry;
import com.qihoo.vpnmaster.global.GlobalConfig;
import com.qihoo.vpnmaster.global.IGlobalConfig;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.apache.http.client.HttpClient;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;

import stubs.OperatorServer;

/**
 * J7: adjusting SIM 1 sends the operator's query SMS; the operator's reply, read by the SMS
 * analysis server, ends as figures in the adjust provider.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AdjustStarterTest.SmsService.class)
public class AdjustStarterTest {

    /** The default SmsManager asks the platform's SMS service, which a JVM lacks, for its card. */
    @Implements(SmsManager.class)
    public static class SmsService extends ShadowSmsManager {
        @Implementation
        protected static SmsManager getDefault() {
            return SmsManager.getSmsManagerForSubscriptionId(10);
        }
    }

    private Context context;

    @Before
    public void setUp() throws Exception {
        OperatorServer.start();
        context = RuntimeEnvironment.getApplication();
        AdjustProvider.authority = "com.qihoo360.nettraffic.nettrafficadjust";
        AdjustProvider.baseUri = "content://com.qihoo360.nettraffic.nettrafficadjust/";
        SmsContentColumns.contentUri = Uri.parse(AdjustProvider.baseUri + "adjusting_sms_content");
        // What NetTrafficApplication.onCreate sets up; the main module's SMS and HTTP helpers are
        // reached directly (SmsSender, HttpEngineImpl) as UtilsImpl hands them out.
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY_MESSAGING, true);
        TelephonyManager tm = context.getSystemService(TelephonyManager.class);
        TelephonyManager sim = Shadow.newInstanceOf(TelephonyManager.class);
        shadowOf(sim).setSubscriberId("460001111111111");
        shadowOf(tm).setTelephonyManagerForSubscriptionId(10, sim);
        shadowOf(tm).setSimState(0, TelephonyManager.SIM_STATE_READY);
        shadowOf(context.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
                SubscriptionInfoBuilder.newBuilder().setId(10).setSimSlotIndex(0).buildSubscriptionInfo());
        DualMainEntry.init(context, null);
        SimInfoFacade.setDelegate(new DualSimAdapter2());
        TrafficPreferences.setPreferences(new NetTrafficPrefs(context));
        LogFacade.setLogger(new ErrorLogger());
        BroadcastSender2.setSender(new BroadcastSender());
        ConfigProperties.setProvider(new AppConfigImpl(context));
        SmsFacade.setSender(new SmsSender2() {
            @Override
            public boolean sendSms2(Context c, String number, String text, android.app.PendingIntent pi, int slot) {
                return SmsSender.sendSmsForSlot(c, number, text, pi, slot);
            }
        });
        HttpRequestFacade.setDelegate(new HttpDelegate() {
            @Override
            public HttpClient createHttpClient(Context c) {
                return new HttpEngineImpl().createHttpClient(null);
            }

            @Override
            public long postData(HttpClient hc, String url, byte[] data, OutputStream out) {
                return new HttpEngineImpl().PostForm(hc, url, data, out, null);
            }
        });
        GlobalConfig.initInstance(new IGlobalConfig() {
            @Override
            public Object getModule(Class moduleClass) {
                return moduleClass == ProviderCallback.class ? new ImsiCardIndexDb() : new SimSlotManager(context);
            }

            @Override
            public Object getConfigValue(int configKey) {
                return null;
            }
        });
        TrafficSettings.setAdjustCode(context, "CXLL", 0);
        TrafficSettings.setAdjustNumber(context, "10086", 0);
    }

    @Test
    public void replyEndsAsFiguresInTheAdjustProvider() throws Exception {
        assertEquals(120.5, adjust("本月已用国内流量120.5MB，套餐总量500MB"), 0.01);
        assertEquals(64.0, adjust("本月已用国内流量64MB，套餐总量500MB"), 0.01);
        // A reply without figures: the record says failure and the last figures stay.
        assertEquals(64.0, adjust("感谢您的使用"), 0.01);
        assertEquals(-1, (int) latest("adjust_record", "result_code"));
    }

    @Test
    public void remainingTrafficAndMoneyBalanceAreReadFromOneReply() throws Exception {
        GprsQuotaManager.setMonthlyQuota(context, 500, 0);
        adjust("本月剩余国内流量300MB，话费余额23.5元");
        assertEquals(300.0, latest("adjust_detail_data", "remain"), 0.01);
        assertEquals(23.5, TrafficSettings.getNetCallFeeBalance(0), 0.01);
    }

    /** One adjustment of SIM 1 answered with the reply; returns the latest used figure. */
    private double adjust(String reply) throws Exception {
        Intent queue = new Intent("com.qihoo360.nettraffic.queue_smstask");
        queue.putExtra("card_index_extra", 0);
        queue.putExtra("queue_sms_type", 1);
        new AdjustReceiver(context, new ParameterSet()).onReceive(context, queue.getAction(), queue);
        SmsManager sms = SmsManager.getSmsManagerForSubscriptionId(10);
        assertEquals("10086", shadowOf(sms).getLastSentTextMessageParams().getDestinationAddress());
        assertEquals("CXLL", shadowOf(sms).getLastSentTextMessageParams().getText());
        shadowOf(sms).clearLastSentTextMessageParams();

        int records = count("adjust_record");
        AdjustDispatcher.forwardToAdjustTask(context, "10086", null, reply, true, 0, null);
        for (int i = 0; i < 500 && count("adjust_record") == records; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        assertTrue(AdjustTaskQueue.getInstance().currentTask() == null);
        return latest("adjust_detail_data", "used");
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

    /** A GSM SMS-DELIVER PDU in UCS2. */
    static byte[] deliverPdu(String from, String text) throws Exception {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(new byte[] { 0, 0x04, (byte) from.length(), (byte) 0x81 });
        String digits = from.length() % 2 == 1 ? from + "F" : from;
        for (int i = 0; i < digits.length(); i += 2) {
            pdu.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
        }
        pdu.write(new byte[] { 0, 0x08, 0x62, 0x21, 0x61, 0x21, 0, 0, 0 });
        byte[] body = text.getBytes("UTF-16BE");
        pdu.write(body.length);
        pdu.write(body);
        return pdu.toByteArray();
    }
}
