package com.qihoo360.mobilesafe.dual;

/**
 * Told when the dual-SIM module has been (re)built for the device.
 */
public interface IDualModuleStateListener {
    void onDualModuleInited();
}
