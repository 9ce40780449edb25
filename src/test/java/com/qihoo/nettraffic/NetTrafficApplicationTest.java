package com.qihoo.nettraffic;

import com.qihoo360.plugin.share.Plugin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ModuleProvider;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** J1: the application's start registers the main, nettraffic and share modules. */
@RunWith(RobolectricTestRunner.class)
public class NetTrafficApplicationTest {

    @Test
    public void startRegistersTheModules() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof NetTrafficApplication);
        assertNotNull(ModuleProvider.getMainModule());
        assertNotNull(ModuleProvider.getMainUtils());
        assertNotNull(ModuleProvider.getNetTrafficModule().getNetTrafficEnv());
        assertSame(Plugin.getShareUtils(), ModuleProvider.getShareUtils());
    }
}
