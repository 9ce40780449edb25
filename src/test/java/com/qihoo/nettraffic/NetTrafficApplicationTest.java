package com.qihoo.nettraffic;

import android.content.Context;
import android.content.Intent;

import com.qihoo.vpnmaster.Start;
import com.qihoo360.mobilesafe.api.IPC;
import com.qihoo360.plugin.share.Plugin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.ModuleProvider;
import unnamed.SmsReceiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The application's start registers the main, nettraffic and share modules; the :ctrl role runs its own start. */
@RunWith(RobolectricTestRunner.class)
public class NetTrafficApplicationTest {

    /** The application as the system creates it in the persistent process. */
    public static class CtrlProcess extends NetTrafficApplication {
        @Override
        protected void attachBaseContext(Context base) {
            Start.inProcess("com.qihoo.vpnmaster:ctrl");
            super.attachBaseContext(base);
        }
    }

    @Test
    public void startRegistersTheModules() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof NetTrafficApplication);
        assertTrue(IPC.sIsUIProcess);
        assertNotNull(ModuleProvider.getMainModule());
        assertNotNull(ModuleProvider.getMainUtils());
        assertNotNull(ModuleProvider.getNetTrafficModule().getNetTrafficEnv());
        assertSame(Plugin.getShareUtils(), ModuleProvider.getShareUtils());
    }

    @Test
    @Config(application = CtrlProcess.class)
    public void ctrlProcessRunsThePersistentStart() {
        assertTrue(IPC.sIsPersistentProcess);
        assertFalse(IPC.sIsUIProcess);
        // the native load and the entry activity check passed, the app scan and plug-in manager started
        assertTrue(NetTrafficApplication.appInitialized);
        assertEquals("com.qihoo360.mobilesafe.service.NetTrafficService",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        // the operator's SMS replies are taken in this process
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(
                new Intent("android.provider.Telephony.SMS_RECEIVED")).stream().anyMatch(r -> r instanceof SmsReceiver));
    }
}
