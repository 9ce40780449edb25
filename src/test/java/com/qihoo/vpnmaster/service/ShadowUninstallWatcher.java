package com.qihoo.vpnmaster.service;

import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native library "system" behind UninstallWatcher (it spawns the uninstall
 * watcher program on a device): registering it lets Robolectric make the library load and the
 * native start a no-op.
 */
@Implements(UninstallWatcher.class)
public class ShadowUninstallWatcher {
}
