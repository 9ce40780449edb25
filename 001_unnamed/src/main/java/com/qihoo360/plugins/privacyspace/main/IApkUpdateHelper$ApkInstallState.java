package com.qihoo360.plugins.privacyspace.main;

/**
 * Exactly one state applies: installed and newest, installed but older, or absent.
 */
public enum IApkUpdateHelper$ApkInstallState {
    NewestVersionInstalled,
    OldVersionInstalled,
    NoneInstalled,
}
