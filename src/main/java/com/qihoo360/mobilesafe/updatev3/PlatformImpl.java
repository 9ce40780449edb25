/*
 * Static accessors supply device, app and file facts as plain strings and ints. Build-based values
 * come straight from the platform and the file helpers read the disk directly. The remaining
 * getters forward to the shared static delegate, so it must be assigned before they can return
 * real data. While it is null, each such getter logs an error and falls back to the empty string
 * or 0 rather than throwing.
 */
package com.qihoo360.mobilesafe.updatev3;

import android.os.Build;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.text.SimpleDateFormat;

import unnamed.PlatformCallback;
import unnamed.StringCodec;

public class PlatformImpl {
    /**
     * 提供设备与应用信息的实现，未设置时各方法返回默认值
     */
    public static PlatformCallback delegate;

    public static String getVersion() {
        // Shared pattern: with no delegate, log under tag "PlatformImpl" and return a fixed
        // default instead of throwing.
        if (delegate == null) {
            Log.e("PlatformImpl", "instance is null.");
            return "";
        }
        return delegate.getVersion();
    }

    public static String getLocale() {
        if (delegate == null) {
            Log.e("PlatformImpl", "instance is null.");
            return "";
        }
        return delegate.getLocale();
    }

    public static String getPlatform() {
        return Build.VERSION.RELEASE;
    }

    public static String getFactory() {
        return Build.PRODUCT;
    }

    public static int getCid() {
        if (delegate == null) {
            Log.e("PlatformImpl", "instance is null.");
            return 0;
        }
        return delegate.getCid();
    }

    public static int getUiVersion() {
        if (delegate == null) {
            Log.e("PlatformImpl", "instance is null.");
            return 0;
        }
        return delegate.getUiVersion();
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getSdk() {
        // The API level is turned into its decimal text, for example 30 becomes "30".
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public static String getImei() {
        if (delegate == null) {
            Log.e("PlatformImpl", "instance is null.");
            return "";
        }
        return delegate.getImei();
    }

    /**
     * @return 当前时间，格式 yyyy.MM.dd HH:mm:ss
     */
    public static String getDate() {
        // A new formatter is built on each call, using the default locale and time zone, so no
        // SimpleDateFormat instance is shared between threads.
        return new SimpleDateFormat("yyyy.MM.dd HH:mm:ss").format(System.currentTimeMillis());
    }

    public static int getCpu() {
        if (delegate == null) {
            Log.e("PlatformImpl", "instance is null.");
            return 0;
        }
        return delegate.getCpu();
    }

    public static int getWifi() {
        if (delegate == null) {
            Log.e("PlatformImpl", "instance is null.");
            return 0;
        }
        return delegate.getWifi();
    }

    public static int matchRate(int type) {
        if (delegate == null) {
            Log.e("PlatformImpl", "instance is null.");
            return 0;
        }
        return delegate.matchRate(type);
    }

    /**
     * return file.exists() ? 1 : 0;
     * 
     * @param path
     * @return
     */
    public static int getFileExists(String path) {
        File file = new File(path);
        // Existence is reported as 1 or 0 rather than a boolean.
        return file.exists() ? 1 : 0;
    }

    /**
     * return file.exists() ? (int) file.length() : -1;
     * 
     * @param path
     * @return
     */
    public static int getFileSize(String path) {
        File file = new File(path);
        // A missing file gives -1, so it stays distinct from an existing empty file, which gives
        // 0.
        return file.exists() ? (int) file.length() : -1;
    }

    public static String getFileMd5(String path) {
        File file = new File(path);
        // Existence is checked first; a null digest is also mapped to "", so a missing file and a
        // failed digest both yield "".
        if (file.exists()) {
            String md5 = StringCodec.fileMd5(path);
            return (md5 == null ? "" : md5);
        }
        return "";
    }

    public static int getPackageExists(String packageName) {
        if (delegate == null) {
            Log.e("PlatformImpl", "instance is null.");
            return 0;
        }
        return delegate.getPackageExists(packageName);
    }

    public static String getPackageVersion(String packageName) {
        if (delegate == null) {
            Log.e("PlatformImpl", "instance is null.");
            return "";
        }
        return delegate.getPackageVersion(packageName);
    }

    /**
     * return (int)(bSize * avail / 1024 / 1024);
     * 
     * @param path
     * @return 可用空间(MB)，出错时为0
     */
    public static int getFreeDisk(String path) {
        try {
            // A bad path makes StatFs throw; the catch turns that into 0, the same result as a
            // full disk.
            StatFs stat = new StatFs(path);
            long bSize = stat.getBlockSize();
            long avail = stat.getAvailableBlocks();
            // The product is taken in long before dividing, and the cast to int comes last. For
            // example, 4096-byte blocks × 262144 available = 1073741824 bytes, /1024/1024 = 1024
            // MB.
            return (int) (bSize * avail / 1024 / 1024);
        }
        catch (Exception e) {
            return 0;
        }
    }

    /**
     * @param value
     * @param path
     * @return 文件中某行(转为小写后)包含value时为1，否则为0
     */
    public static int isStrInFile(String value, String path) {
        int result = 0;

        // TextUtils.isEmpty covers both null and "", so a missing value or path returns 0 without
        // touching the disk.
        if (TextUtils.isEmpty(value)) {
            return result;
        }
        if (TextUtils.isEmpty(path)) {
            return result;
        }

        // The path is trimmed, so surrounding whitespace in it does not prevent finding the file.
        File file = new File(path.trim());
        if (!file.exists()) {
            return result;
        }

        BufferedReader br = null;
        // Any read error is swallowed and the current result is kept, so an error before a match
        // yields 0.
        try {
            br = new BufferedReader(new FileReader(file));
            // Lines are read one at a time and the loop stops at the first line that contains the
            // value.
            for (String line; (line = br.readLine()) != null;) {
                // process the line.
                if (line.toLowerCase().indexOf(value) >= 0) {
                    result = 1;
                    break;
                }
            }
        }
        catch (Exception e) {
        }
        finally {
            // The reader is closed in finally on every path, including after a break or an error;
            // a failure to close is ignored.
            if (br != null) {
                try {
                    br.close();
                }
                catch (Exception e) {
                }
            }
        }
        return result;
    }

    /**
     * has rooted?
     * 
     * @return
     */
    public static int hasRooted() {
        if (delegate == null) {
            Log.e("PlatformImpl", "instance is null.");
            return 0;
        }
        return delegate.hasRooted();
    }

    public static String getCityCode() {
        if (delegate == null) {
            Log.e("PlatformImpl", "instance is null.");
            return "";
        }
        return delegate.getCityCode();
    }

    public static String getProvinceCode() {
        if (delegate == null) {
            Log.e("PlatformImpl", "instance is null.");
            return "";
        }
        return delegate.getProvinceCode();
    }

}
