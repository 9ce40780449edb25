package com.qihoo.vpnmaster.utils;

import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native library "system" behind SystemNative (device shell and key functions):
 * registering it lets Robolectric make the library load a no-op; its natives run no commands and
 * return empty values (no process found, no tunnel key).
 */
@Implements(SystemNative.class)
public class ShadowSystemNative {
}
