package com.qihoo.vpnmaster.utils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * Stand-in for the native library "system" behind SystemNative (device shell and key functions):
 * registering it lets Robolectric make the library load a no-op; its natives run no commands:
 * a command's output is empty (no process found), and the key functions return no tunnel key.
 */
@Implements(SystemNative.class)
public class ShadowSystemNative {

    @Implementation
    protected static InputStream execWithReturn(String command) {
        return new ByteArrayInputStream(new byte[0]);
    }
}
