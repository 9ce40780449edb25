/*
 * Declares JNI entry points for a native preference store and holds no Java logic of its own.
 * prefOpen returns an int, and the per-store calls take an int nativeId. Changes go in as byte
 * arrays, and values come back as byte arrays.
 */
package com.qihoo360.mobilesafe.share;

public class IpcPrefJni {
    IpcPrefJni() {}

    /// Init global framework
    public static native boolean prefInit(String dataDir);

    /// Close all
    static native void prefCloseAll();

    public static native int prefOpen(String prefsName, int mode);

    static native void prefClean();

    static native void prefClose(int nativeId);

    static native boolean prefCommit(int nativeId, byte[] list);

    public static native void prefApply(int nativeId, byte[] list);

    public static native boolean prefReload(int nativeId, String key);

    public static native byte[] prefGetAll(int nativeId);

    public static native boolean prefContains(int nativeId, String key);

    public static native byte[] prefGet(int nativeId, String key);

}
