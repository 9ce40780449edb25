/*
 * Groups the install states of an APK: newest, older, or none.
 */
package com.qihoo360.plugins.privacyspace.main;

public class IApkUpdateHelper {

    public static enum ApkInstallState {
        NewestVersionInstalled,
        OldVersionInstalled,
        NoneInstalled,
    }
}
