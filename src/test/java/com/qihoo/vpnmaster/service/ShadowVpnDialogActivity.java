package com.qihoo.vpnmaster.service;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * Stand-in for the device's shell behind VpnDialogActivity's root commands, which it runs as
 * processes (su, su -c reboot): the device is a phone without root, so they reach no machine; su
 * is not there, the root check answers no and a reboot runs nothing.
 */
@Implements(VpnDialogActivity.class)
public class ShadowVpnDialogActivity extends ShadowActivity {

    @Implementation
    protected boolean getRootAhth() {
        return false;
    }

    @Implementation
    protected void rebootSystem() {
    }
}
