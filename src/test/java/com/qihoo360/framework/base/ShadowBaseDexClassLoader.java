package com.qihoo360.framework.base;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import dalvik.system.BaseDexClassLoader;

/**
 * The device's loader of a plug-in apk: it loads a class only from the apk file that it is given and only if that
 * apk holds it; any other name, or a file that is no apk (empty, garbage), is a ClassNotFoundException, as on a
 * phone. The JVM runs no dex, so the apk holds its classes as JVM class files (the build's small test plug-in,
 * src/test/plugin), which this loader reads from the file and defines, their other names coming from the parent.
 */
@Implements(BaseDexClassLoader.class)
public class ShadowBaseDexClassLoader {

    private ClassLoader classes;

    @Implementation
    protected void __constructor__(String dexPath, File optimizedDirectory, String librarySearchPath,
            ClassLoader parent) {
        this.classes = new ClassLoader(parent) {
            @Override
            protected Class<?> findClass(String name) throws ClassNotFoundException {
                try (ZipFile apk = new ZipFile(dexPath)) {
                    ZipEntry entry = apk.getEntry(name.replace('.', '/') + ".class");
                    if (entry == null) {
                        throw new ClassNotFoundException(name + " is not in " + apk.getName());
                    }
                    try (InputStream in = apk.getInputStream(entry)) {
                        byte[] b = in.readAllBytes();
                        return defineClass(name, b, 0, b.length);
                    }
                } catch (IOException e) {
                    throw new ClassNotFoundException(name + ": " + dexPath, e);
                }
            }
        };
    }

    @Implementation
    protected Class<?> findClass(String name) throws ClassNotFoundException {
        return classes.loadClass(name);
    }
}
