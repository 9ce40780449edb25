package com.qihoo360.plugins.privacyspace.main;

/**
 * Declares no members; it only serves as the outer name for ApkInstallState.
 */
public class IApkUpdateHelper {
}
