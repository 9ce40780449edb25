/*
 * Loads the native library "system" once, when the class is first used, and exposes its native
 * command, descriptor and key functions to Java.
 */
package com.qihoo.vpnmaster.utils;

public class SystemNative {
    static {
        System.loadLibrary("system");
    }

    public native static void nativeExec(String command, ICmdCallback callback);
    public native static void exec(String command);
    public native static java.io.InputStream execWithReturn(String command);
    public native static int setCloseExec(int fd);
    public native static String getPubK();
    public native static String getPubNonce();
}
