package com.qihoo.vpnmaster.utils;

/**
 * Receives the output of a command that SystemNative.nativeExec runs, one line a call.
 */
public interface ICmdCallback {
    void callback(String line);
}
