/*
 * File helpers for reading, deleting, copying and writing. None declares a checked exception, and
 * copy and write return a boolean result.
 */
package com.qihoo360.plugins.main;

import java.io.File;
import java.io.InputStream;

public interface IFileUtils {

     byte[] readFileByte(File file);

     void deleteDir(String file);

     void deleteFile(File file);

     void deleteFile(String file);

     boolean copyFile(File src, File desc);

     boolean copyToFile(InputStream inputStream, File destFile);

     boolean writeByteFile(byte[] data, File file);
}
