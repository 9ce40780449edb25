package com.qihoo.nettraffic.vpn.ui;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.SeekBar;
import android.widget.TextView;

import com.qihoo.vpnmaster.R;
import com.qihoo.vpnmaster.service.ShadowFlowVpnService;
import com.qihoo.vpnmaster.service.TianjiFlowVpnService;
import com.qihoo.vpnmaster.service.TianjiFlowVpnServiceTest;
import com.qihoo.vpnmaster.utils.SharedPreferencesUtil;
import com.qihoo.vpnmaster.utils.VpnEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class VpnFlowSaveSettingActivity_bakTest {

    @Test
    public void showsTheLevelThatRunsAndAChosenLevelReachesTheEngine() throws Exception {
        TianjiFlowVpnServiceTest.switchOn(new ArrayList<Integer>());
        // The notification's "high saving" button stores level 18: the screen shows it as 50%.
        TianjiFlowVpnServiceTest.ctrlService.onStartCommand(new Intent().putExtra(TianjiFlowVpnService.NOTIFY_EVENT,
                VpnEvent.value(VpnEvent.SAVE_EFFECT_HIGH)), 0, 1);
        ShadowLooper.idleMainLooper();
        // The handle's endless animation: frames run only as the clock moves.
        ShadowChoreographer.setPaused(true);
        VpnFlowSaveSettingActivity_bak activity = Robolectric.buildActivity(VpnFlowSaveSettingActivity_bak.class).setup().get();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(50, ((SeekBar) activity.findViewById(R.id.sb_mode)).getProgress());
        assertEquals(activity.getResources().getColor(R.color.save_mode_green),
                ((TextView) activity.findViewById(R.id.tv_save5)).getCurrentTextColor());

        // Gray chosen on the screen: stored, and the flow-control service hands it to the engine.
        ((ViewPager) activity.findViewById(R.id.vp_pic)).setCurrentItem(3);
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 100 && !"gray".equals(ShadowFlowVpnService.engine.rule("lzx").imgQuality); i++) {
            Thread.sleep(20);
            // A frame's pending layout holds back the messages after it until the clock moves.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        assertEquals(19, SharedPreferencesUtil.getCompressCompat(app, 17));
        // saving is on: no "saving is off" tip
        assertFalse(activity.findViewById(R.id.tv_open_save_text).isShown());
        assertEquals("gray", ShadowFlowVpnService.engine.rule("lzx").imgQuality);
    }
}
