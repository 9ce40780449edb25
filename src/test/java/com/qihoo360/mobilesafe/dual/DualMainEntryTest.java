package com.qihoo360.mobilesafe.dual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.MatrixCursor;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSubscriptionManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;

import com.qihoo.nettraffic.ui.NetTrafficMainActivity;
import com.qihoo.nettraffic.ui.QuotaDetailActivityV3;
import com.qihoo.vpnmaster.R;
import com.qihoo360.mobilesafe.dual.base.BaseDualTelephony;

import java.util.concurrent.TimeUnit;

import unnamed.DualCardUtil;
import unnamed.DualHostAppUtils;
import unnamed.DualSimAdapter2;
import unnamed.SimInfoFacade;

@RunWith(RobolectricTestRunner.class)
public class DualMainEntryTest {
    private Context context;
    private TelephonyManager tm;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        tm = context.getSystemService(TelephonyManager.class);
        DualMainEntry.init(context, new DualHostAppUtils(context));
        SimInfoFacade.setDelegate(new DualSimAdapter2());
    }

    /** Puts a ready SIM with that IMSI into slot, as subscription 10 + slot. */
    private void insertSim(int slot, String imsi) {
        TelephonyManager subTm = Shadow.newInstanceOf(TelephonyManager.class);
        shadowOf(subTm).setSubscriberId(imsi);
        shadowOf(tm).setTelephonyManagerForSubscriptionId(10 + slot, subTm);
        shadowOf(tm).setSimState(slot, TelephonyManager.SIM_STATE_READY);
    }

    private void setSubscriptions(int... slots) {
        SubscriptionManager sm = context.getSystemService(SubscriptionManager.class);
        SubscriptionInfo[] infos = new SubscriptionInfo[slots.length];
        for (int i = 0; i < slots.length; i++) {
            infos[i] = SubscriptionInfoBuilder.newBuilder().setId(10 + slots[i]).setSimSlotIndex(slots[i]).buildSubscriptionInfo();
        }
        shadowOf(sm).setActiveSubscriptionInfos(infos);
    }

    @Test
    public void twoSimsAreReportedPerSlotThroughTheAppSimFacade() {
        shadowOf(tm).setActiveModemCount(2);
        insertSim(0, "460001111111111");
        insertSim(1, "460012222222222");
        setSubscriptions(0, 1);
        ShadowSubscriptionManager.setDefaultDataSubscriptionId(11);

        assertEquals(2, DualMainEntry.getDualEnv().getCardCount());
        assertEquals(2, SimInfoFacade.getCardCount());
        assertTrue(SimInfoFacade.isSimAvailable(context, 0));
        assertTrue(SimInfoFacade.isSimAvailable(context, 1));
        assertEquals("460001111111111", SimInfoFacade.getImsi(context, 0));
        assertEquals("460012222222222", DualMainEntry.getPhoneCard(context, 1).getIMSI());
        assertEquals(1, SimInfoFacade.getSimType(context));
        // An SMS that SIM 2 receives: the platform names its subscription (11), whose card is slot 1.
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("subscription", 11);
        assertEquals(1, DualMainEntry.getDualTelephony().getSimIdFromIntent(BaseDualTelephony.SysIdType.SMS, sms));
        // Its row in the inbox: the platform's sub_id column holds the subscription too.
        ContentValues row = new ContentValues();
        SimInfoFacade.updateRecord(101, row, 1);
        assertEquals(11, (int) row.getAsInteger("sub_id"));
        MatrixCursor inbox = new MatrixCursor(new String[] {"sub_id"});
        inbox.addRow(new Object[] {11});
        inbox.moveToFirst();
        assertEquals(1, SimInfoFacade.readCursorInt(101, inbox));
        // No scheme file: the detector falls back to the default scheme package.
        assertEquals("00", DualMainEntry.getDualSchemeId());

        // The quota screen has a page per card; the main screen tags the data card (SIM 2).
        QuotaDetailActivityV3 quota = Robolectric.buildActivity(QuotaDetailActivityV3.class).setup().get();
        assertEquals(2, ((ViewPager) quota.findViewById(R.id.view_pager)).getAdapter().getCount());
        TextView tag = (TextView) mainScreen().findViewById(R.id.iv_tag_state);
        assertEquals(View.VISIBLE, tag.getVisibility());
        assertEquals(DualCardUtil.getCardName(context, 1), tag.getText().toString());
    }

    private NetTrafficMainActivity mainScreen() {
        NetTrafficMainActivity main = Robolectric.buildActivity(NetTrafficMainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return main;
    }

    @Test
    public void oneSimPhoneHasOneReadyCard() {
        insertSim(0, "460001111111111");
        setSubscriptions(0);

        assertEquals(1, DualMainEntry.getDualEnv().getCardCount());
        assertTrue(DualMainEntry.getPhoneCard(context, 0).isAvailable());
        assertEquals("460001111111111", DualMainEntry.getPhoneCard(context, 0).getIMSI());
        assertFalse(DualMainEntry.getPhoneCard(context, 1).isAvailable());
        assertEquals(0, DualMainEntry.getCurrentNetwork(context));
        assertEquals(View.GONE, mainScreen().findViewById(R.id.iv_tag_state).getVisibility());
    }

    @Test
    public void emptySlotsReportNoCard() {
        shadowOf(tm).setActiveModemCount(2);
        shadowOf(tm).setSimState(0, TelephonyManager.SIM_STATE_ABSENT);

        assertFalse(DualMainEntry.getPhoneCard(context, 0).isAvailable());
        assertNull(DualMainEntry.getPhoneCard(context, 0).getIMSI());
        assertNull(DualMainEntry.getPhoneCard(context, 2));
    }
}
