package com.qihoo360.framework.base;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;

import dalvik.system.BaseDexClassLoader;

/**
 * The device's loader of a plug-in apk: the JVM runs no dex, so a class that the plug-in holds (its fragment, which
 * the shells load by name) is the small test plug-in's fragment (ApkPluginActivityTest.PluginFragment).
 */
@Implements(BaseDexClassLoader.class)
public class ShadowBaseDexClassLoader {

    @Implementation
    protected void __constructor__(String dexPath, File optimizedDirectory, String librarySearchPath, ClassLoader parent) {
    }

    @Implementation
    protected Class<?> findClass(String name) {
        return ApkPluginActivityTest.PluginFragment.class;
    }
}
