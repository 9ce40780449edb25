package com.qihoo360.mobilesafe.nettraffic.ui.settings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;

import com.qihoo.vpnmaster.R;
import com.qihoo.vpnmaster.Start;
import com.qihoo360.mobilesafe.assist.service.FloatIconService;
import com.qihoo360.mobilesafe.ui.common.checkbox.CommonSwitchCheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.FloatViewModuleFactory;
import unnamed.FloatWindowSettings;

/** The settings screen's float-window switch stores the setting and has FloatIconService follow it. */
@RunWith(RobolectricTestRunner.class)
public class NetTrafficNewSettingsViewS2Test {

    @Test
    public void floatWindowSwitchTakesTheWindowAwayAndBringsItBack() {
        Application app = RuntimeEnvironment.getApplication();
        // The float service that the system started; the screen's binds reach it.
        FloatIconService service = Robolectric.buildService(FloatIconService.class).create().startCommand(0, 1).get();
        Start.bindThrough(service, "com.qihoo360.mobilesafe.assist.service.FloatIconBind");
        assertTrue(FloatViewModuleFactory.getInstance().getWindow().isShowing());

        NetTrafficNewSettingsViewS2 settings = Robolectric.buildActivity(NetTrafficNewSettingsViewS2.class).setup().get();
        ViewGroup row = (ViewGroup) settings.findViewById(R.id.net_setting_float_window);
        CommonSwitchCheckBox toggle = null;
        for (int i = 0; i < row.getChildCount(); i++) {
            toggle = row.getChildAt(i) instanceof CommonSwitchCheckBox ? (CommonSwitchCheckBox) row.getChildAt(i) : toggle;
        }
        assertTrue(toggle.isChecked());
        toggle.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(FloatWindowSettings.isFloatWindowShowNet(app, true));
        assertFalse(FloatViewModuleFactory.getInstance().getWindow().isShowing());

        toggle.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(FloatViewModuleFactory.getInstance().getWindow().isShowing());
        FloatViewModuleFactory.getInstance().destoryNetTrafficFloatView();
    }

    /** A switch whose caller registers no click listener of its own still toggles when tapped. */
    @Test
    public void aSwitchTogglesOnATapWithoutACallersListener() {
        CommonSwitchCheckBox toggle = new CommonSwitchCheckBox(RuntimeEnvironment.getApplication());
        toggle.performClick();
        assertTrue(toggle.isChecked());
    }
}
