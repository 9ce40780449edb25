package com.qihoo.vpnmaster.service.app;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;

import com.qihoo.vpnmaster.R;
import com.qihoo.vpnmaster.aidl.IFlowCtrlService;
import com.qihoo.vpnmaster.service.FlowVpnService;
import com.qihoo.vpnmaster.service.ShadowFlowVpnService;
import com.qihoo.vpnmaster.service.TianjiFlowVpnServiceTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NetWorkingDialogActivityTest {

    @Test
    public void blockedAppInFrontBringsThePromptAndAllowLiftsTheBlock() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String pkg = "org.example.reader";
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.uid = 10123;
        shadowOf(app.getPackageManager()).installPackage(info);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = pkg;
        launcher.activityInfo.name = pkg + ".Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg), launcher);

        IFlowCtrlService ctrl = TianjiFlowVpnServiceTest.switchOn(new ArrayList<Integer>());
        ctrl.addAppForbidNet(pkg, 2);
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowFlowVpnService.engine.rule("__drop__").appNames.contains(pkg));

        // The app comes to the front; the service's top-app scan runs every 500 ms.
        ActivityManager.RunningAppProcessInfo front = new ActivityManager.RunningAppProcessInfo(pkg, 4321, null);
        front.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(front));
        shadowOf(FlowVpnService.getAsynTaskHandler(TianjiFlowVpnServiceTest.vpn).getLooper()).idleFor(Duration.ofMillis(600));
        Intent prompt = shadowOf(app).getNextStartedActivity();
        assertEquals(NetWorkingDialogActivity.class.getName(), prompt.getComponent().getClassName());

        NetWorkingDialogActivity dialog = Robolectric.buildActivity(NetWorkingDialogActivity.class, prompt).setup().get();
        dialog.findViewById(R.id.btn_permit).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.isFinishing());
        assertFalse(ShadowFlowVpnService.engine.rule("__drop__") != null
                && ShadowFlowVpnService.engine.rule("__drop__").appNames.contains(pkg));
    }
}
