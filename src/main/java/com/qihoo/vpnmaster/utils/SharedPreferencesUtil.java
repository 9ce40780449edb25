/*
 * Wraps Android SharedPreferences so callers read and write typed values by key without opening
 * the files themselves. Values are spread over several preference files: general settings and the
 * crash report in "Master", splash data, compression mode, dot counters, a "vpn_service_flag" file
 * and a "profile" file for times. Every write uses commit(), so it is written to disk before the
 * call returns, and its boolean result is ignored. Compression levels are kept as ints, and
 * getCompressCompat maps both the old codes and the current codes onto the current ones.
 */
package com.qihoo.vpnmaster.utils;

import android.content.Context;

public class SharedPreferencesUtil {

    private static final String SAVE_MODE_FILE = "save_mode_file";
    private static final String SPLASH_FILE_NAME = "splash";
    /**
     * This string is the key persisted on disk, so changing its spelling would make existing
     * installs look first-opened again.
     */
    private static final String FIRST_OPEN_ENCRYPT = "fisrt_encrypt";
    private static final String PRE_FILE_NAME = "Master";
    private static final String FILE_PROFILE = "profile";
    private static final String CRASH_REPORT = "crash_report";
    private static final String VPN_SERVICE_FLAG = "vpn_service_flag";
    //常规
    public static final int NONE_COMPRESS_PIC = 20;
    // 高级
    public static final int HIGH_COMPRESS_PIC = 18;
    //中度
    public static final int MIDDLE_COMPRESS_PIC = 17;
    //低度
    public static final int LOW_COMPRESS_PIC = 16;
    //灰度
    public static final int GRAY_COMPRESS_PIC = 19;


	/**
	 * Key under which the compression mode int is kept in SAVE_MODE_FILE.
	 */
	public final static String COMPRESS_MODE = "compress_mode";
    //旧版本的模式值，在getCompressCompat中映射为以上的值
    private static final int ORIGIN = 0;
    /**
     * ORIGIN and STRONG have no case in getCompressCompat, so a stored 0 or 1 falls through to
     * MIDDLE_COMPRESS_PIC.
     */
    private static final int STRONG = 1;
    private static final int GRAY = 2;
    private static final int NOPIC = 3;
    private static final int HIGH = 4;
    public SharedPreferencesUtil() {
    }

    public static class PhotoSharedPreferencesTag {

        public static final String PHOTO_COMPRESS_RATIO = "photo_compress_ratio";
        public static final String PHOTO_COMPLETE_COMPRESS = "photo_complete_compress";
    }

    public static boolean getVpnServiceFlag(Context context, String key, boolean defValue) {
        // Opens the file by the literal name, which equals VPN_SERVICE_FLAG, so both names refer
        // to the same file.
        return context.getSharedPreferences("vpn_service_flag", Context.MODE_MULTI_PROCESS).getBoolean(key, defValue);
    }

    public static void setVpnServiceFlag(Context context, String key, boolean value) {
        context.getSharedPreferences("vpn_service_flag", Context.MODE_MULTI_PROCESS).edit().putBoolean(key, value).commit();
    }
    public static void removeVpnServiceFlag(Context context, String key) {
        context.getSharedPreferences("vpn_service_flag", Context.MODE_MULTI_PROCESS).edit().remove(key).commit();
    }
    /**
     * Returns true until setFirstEncrypt has run once, because an absent key reads as the default
     * true.
     */
    public static boolean isFirstEncrypt(Context context) {
        return context.getSharedPreferences(PRE_FILE_NAME, Context.MODE_MULTI_PROCESS).getBoolean(FIRST_OPEN_ENCRYPT, true);
    }

    /**
     * Only ever writes false; nothing in this class sets the flag back to true.
     */
    public static void setFirstEncrypt(Context context) {
        context.getSharedPreferences(PRE_FILE_NAME, Context.MODE_MULTI_PROCESS).edit()
                .putBoolean(FIRST_OPEN_ENCRYPT, false).commit();
    }

    public static void setString(Context context, String key, String value) {
        context.getSharedPreferences(PRE_FILE_NAME, Context.MODE_MULTI_PROCESS).edit()
                .putString(key, value).commit();
    }

    /**
     * Returns "" rather than null when the key is absent.
     */
    public static String getString(Context context, String key) {
        return context.getSharedPreferences(PRE_FILE_NAME, Context.MODE_MULTI_PROCESS)
                .getString(key, "");
    }

    public static void putBoolean(Context context, String key, boolean value) {
        context.getSharedPreferences(PRE_FILE_NAME, Context.MODE_MULTI_PROCESS).edit()
                .putBoolean(key, value).commit();
    }
    
    public static boolean getBoolean(Context context, String key) {
        return context.getSharedPreferences(PRE_FILE_NAME, Context.MODE_MULTI_PROCESS).getBoolean(
                key, false);
    }

    public static void putSplashBoolean(Context context, String key, boolean value) {
        context.getSharedPreferences(SPLASH_FILE_NAME, Context.MODE_MULTI_PROCESS).edit()
                .putBoolean(key, value).commit();
    }

    public static boolean getSplashBoolean(Context context, String key, boolean defValue) {
        return context.getSharedPreferences(SPLASH_FILE_NAME, Context.MODE_MULTI_PROCESS)
                .getBoolean(key, defValue);
    }

    public static void putStrSplashVersion(Context context, String key, String value) {
        context.getSharedPreferences(SPLASH_FILE_NAME, Context.MODE_MULTI_PROCESS).edit()
                .putString(key, value).commit();
    }

    public static String getStrSplashVersion(Context context, String key, String defValue) {
        return context.getSharedPreferences(SPLASH_FILE_NAME, Context.MODE_MULTI_PROCESS)
                .getString(key, defValue);
    }

    public static void putCompress(Context context, String key, int value) {
        context.getSharedPreferences(SAVE_MODE_FILE, Context.MODE_MULTI_PROCESS).edit()
                .putInt(key, value).commit();
    }

    /**
     * The third argument is the default returned when the key has never been written.
     */
    public static int getCompress(Context context, String key, int value) {
        return context.getSharedPreferences(SAVE_MODE_FILE, Context.MODE_MULTI_PROCESS).getInt(
                key,
                value);
    }

    /**
     * Stores the value as given with no mapping, so old codes written here are only translated on
     * read.
     */
    public static void putCompressCompat(Context context, int value) {
        context.getSharedPreferences(SAVE_MODE_FILE, Context.MODE_MULTI_PROCESS).edit()
                .putInt(COMPRESS_MODE, value).commit();
    }
    /* 拿到压缩等级的 */
    public static int getCompressCompat(Context context, int value) {
        int flag;
        // A missing key yields the caller's default, and that default passes through the same
        // switch. For example, stored 2 or 19 gives 19, stored 4 or 18 gives 18, stored 3 or 20
        // gives 20, and stored 0, 1, 16, 17 or any other number gives 17.
        switch (getCompress(context, COMPRESS_MODE, value)) {
            case GRAY:
            case GRAY_COMPRESS_PIC:
                flag = GRAY_COMPRESS_PIC;
                break;
            case NOPIC:
            case NONE_COMPRESS_PIC:
                flag = NONE_COMPRESS_PIC;
                break;
            case HIGH:
            case HIGH_COMPRESS_PIC:
                flag = HIGH_COMPRESS_PIC;
                break;
            default:
                flag = MIDDLE_COMPRESS_PIC;
                break;
        }
        return flag;
    }

    /**
     * Unlike the two-argument getBoolean, this overload lets the caller choose the default for a
     * missing key.
     */
    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return context.getSharedPreferences(PRE_FILE_NAME, Context.MODE_MULTI_PROCESS).getBoolean(key, defValue);
    }
    public static void putInt(Context context, String key, int value) {
        context.getSharedPreferences(PRE_FILE_NAME, Context.MODE_MULTI_PROCESS).edit()
                .putInt(key, value).commit();
    }
    public static int getInt(Context context, String key, int defValue) {
        return context.getSharedPreferences(PRE_FILE_NAME, Context.MODE_MULTI_PROCESS).getInt(key, defValue);
    }
    public static void putLong(Context context, String key, long value) {
        context.getSharedPreferences(PRE_FILE_NAME, Context.MODE_MULTI_PROCESS).edit()
                .putLong(key, value).commit();
    }
    public static long getLong(Context context, String key, long defValue) {
        return context.getSharedPreferences(PRE_FILE_NAME, Context.MODE_MULTI_PROCESS).getLong(key, defValue);
    }


    public static String getString(Context context, String key, String defValue) {
        return context.getSharedPreferences(PRE_FILE_NAME, Context.MODE_MULTI_PROCESS)
                .getString(key, defValue);
    }

    public static void putString(Context context, String key, String defValue) {
        context.getSharedPreferences(PRE_FILE_NAME, Context.MODE_MULTI_PROCESS)
                .edit().putString(key, defValue).commit();
    }

    public static void setCrashReport(Context context,String text){
        // The crash report lives in the general "Master" file under CRASH_REPORT, so
        // getString(context, CRASH_REPORT) returns the same text.
        setString(context, CRASH_REPORT, text);
    }

    public static String getCrashReport(Context context){
       return getString(context, CRASH_REPORT);
    }

    /**
     * Uses the separate "profile" file in MODE_PRIVATE rather than multi-process mode; a null Long
     * fails when it is unboxed for putLong.
     */
    public static void setCurrentTime(Context context, String key, Long value) {
        context.getSharedPreferences(FILE_PROFILE, Context.MODE_PRIVATE).edit()
                .putLong(key, value).commit();
    }

    public static long getCurrentTime(Context context, String key) {
        // Returns 0 when no time has been stored for the key.
        return context.getSharedPreferences(FILE_PROFILE, Context.MODE_PRIVATE).getLong(key, 0);
    }

    /**
     * Name of a preference file of its own for the dot counters, so they never collide with keys
     * in "Master".
     */
    private static final String DOT_CONFIG = "Dot_Config";
    public static void putDotLong(Context context, String key, long value) {
        context.getSharedPreferences(DOT_CONFIG, Context.MODE_MULTI_PROCESS)
                .edit()
                .putLong(key, value)
                .commit();
    }

    public static long getDotLong(Context context, String key) {
        return context.getSharedPreferences(DOT_CONFIG, Context.MODE_MULTI_PROCESS)
                .getLong(key, 0);
    }
}
