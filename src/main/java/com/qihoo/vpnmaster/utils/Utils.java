/*
 * A bag of static helpers. They cover package and signature queries, the installer intent, device
 * identifiers and a derived UUID, a double-click guard, channel metadata, the data directory path,
 * a list item animation, soft keyboard hiding and storage state. Most of them catch their failures
 * and return "" or false instead of throwing. The only shared state is the static last-click time
 * used by isFastDoubleClick.
 */
package com.qihoo.vpnmaster.utils;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.Signature;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

import unnamed.TrafficUtils;

public class Utils {
    /**
     * Shared by every caller in the process, so a click guarded in one screen also blocks other
     * screens for the window.
     */
    private static long lastClickTime;

    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
        } catch (NameNotFoundException e) {
        }
        // versionName can be null when the manifest sets none, so it is normalized to "".
        if (versionName == null) {
            versionName = "";
        }
        return versionName;
    }

    /**
     * Compares only the first signature of the archive at filePath with the first signature of
     * this installed app. It returns false if the archive can't be parsed or has no signatures.
     */
    public static boolean isSameSignature(Context context, String filePath) {
        boolean result = false;
        // 读取签名
        PackageInfo packageInfo = Utils.getPackageInfo(context, filePath);
        Signature signature = null;
        if (packageInfo != null && packageInfo.signatures != null && packageInfo.signatures.length > 0) {
            signature = packageInfo.signatures[0];
        }

        // 比较签名
        if (signature != null) {
            result = Utils.isSameSignature(context, signature);
        }
        return result;
    }

    private static boolean isSameSignature(Context context, Signature signature) {
        boolean result = false;
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
        } catch (NameNotFoundException e) {
        }
        if (packageInfo != null && packageInfo.signatures != null && packageInfo.signatures.length > 0) {
            if (packageInfo.signatures[0].equals(signature)) {
                result = true;
            }
        }
        return result;
    }
    public static PackageInfo getPackageInfo(Context context, String apkLocation) {
        PackageManager packageManager = context.getPackageManager();
        // Reads the archive without installing it; the result is null for a file the package
        // manager can't parse.
        return packageManager.getPackageArchiveInfo(apkLocation, PackageManager.GET_SIGNATURES);
    }
    public static Intent getUpdateIntent(String file_str) {
        Intent intent = new Intent();
        // Names the installer activity explicitly instead of resolving it by action.
        intent.setClassName("com.android.packageinstaller","com.android.packageinstaller.PackageInstallerActivity");
        intent.setDataAndType( Uri.fromFile( new File( file_str ) ) , "application/vnd.android.package-archive");
        // NEW_TASK lets the intent be started from a non-Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }


    public static int getDayOfMonth() {
        Calendar today = Calendar.getInstance(Locale.CHINA);
        // Returns how many days the current month has, such as 28 or 29 in February, not today's
        // date.
        return today.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
    /**
     * 流量格式控制
     *
     * @param bytes
     * @return
     */
    public static String humanReadableByteCount(long bytes) {
        String temp[] = new String[2];
        // Both slots are concatenated, so a slot left unfilled would print as "null".
        TrafficUtils.splitSizeRaw(bytes, temp);
        return temp[0] + temp[1];
    }


    public static String getIMEI(Context context) {
        String imei = "";
        try{
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Unlike getDeviceID, a null from getDeviceId is returned as is; only exceptions leave
            // the "".
            imei = tm.getDeviceId();
        }catch (Exception e) {
            e.printStackTrace();
        }
        return imei;
    }
    /**
     * 根据Build信息生成伪唯一ID
     *
     * @return
     */
    public static String getUniqueID() {
        // Builds "35" followed by 13 digits, each the length of one Build field mod 10. A MODEL
        // "Pixel 3" of length 7 contributes '7', giving 15 characters in all. Devices with equal
        // build strings get the same value.
        return "35" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10 + Build.CPU_ABI.length() % 10
                + Build.DEVICE.length() % 10 + Build.DISPLAY.length() % 10 + Build.HOST.length() % 10 + Build.ID.length() % 10
                + Build.MANUFACTURER.length() % 10 + Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10 + Build.TAGS.length() % 10
                + Build.TYPE.length() % 10 + Build.USER.length() % 10;
    }
    /**
     * 获取设备ID，失败或为空时返回""
     *
     * @return
     */
    public static String getDeviceID(Context context) {
        String deviceId = "";
        try{
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = TextUtils.isEmpty(tm.getDeviceId()) ? "" : tm.getDeviceId();
        }catch (Exception e) {
            e.printStackTrace();
        }
        return deviceId;
    }
    /**
     * 获取WIFI的MAC地址
     *
     * @param context
     * @return
     */
    public static String getMacAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // Returns "" when there is no connection info or no address.
        if (wifiInfo != null && !TextUtils.isEmpty(wifiInfo.getMacAddress())) {
            return wifiInfo.getMacAddress();
        }
        return "";
    }

    /**
     * 获取本机蓝牙的MAC地址
     *
     * @return
     */
    public static String getBlueToothAddress(Context context) {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        return bluetoothAdapter == null ? "" : bluetoothAdapter.getAddress();
    }
    /**
     * 安卓手机名称 例如 : BTV-DL09
     *
     */
    public static String getPhoneModel() {
        String phoneModel = android.os.Build.MODEL;
        return TextUtils.isEmpty(phoneModel) ? "" : phoneModel;
    }
    /**
     * 获取到的android API版本
     *
     * @return
     */
    public static String getSDKVersion() {
        return String.valueOf(android.os.Build.VERSION.SDK_INT);
    }
    /**
     * 获取当前sys.version版本
     *
     * @return
     */
    public static String getSysVersion() {
        String releaseVesion = android.os.Build.VERSION.RELEASE;
        return TextUtils.isEmpty(releaseVesion) ? "" : releaseVesion;
    }
    /**
     * 判断用户手机里是否有某个应用 参数 appName：应用的包名
     *
     * @return 有则返回true，没有则返回false
     */
    public boolean isAppInstalled(Context context,String appName) {
        PackageManager pm = context.getPackageManager();
        try
        {
            // Only whether the lookup throws matters; the returned info is discarded.
            pm.getPackageInfo(appName, PackageManager.GET_ACTIVITIES);
            return true;
        }
        catch (NameNotFoundException nameNotFoundException)
        {
            return false;
        }
    }
    /***
     * 获取本APP的包名
     *
     * @param context
     * @return
     */
    public String getPackageName(Context context) {
        PackageManager manager = context.getPackageManager();
        String packageNameStr = "";
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            packageNameStr = info.packageName;
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageNameStr;
    }
    /**
     * 获取用户机器的唯一标志UUID
     *
     * @param context
     * @return
     */
    public static String getUUID(Context context) {
        // Hashes the four identifiers joined in order and keeps the first 8 characters of
        // Md5Util's result; any identifier that comes back "" just adds nothing.
        String strUUID = Md5Util.encode(getIMEI(context) + getUniqueID() + getDeviceID(context) + getMacAddress(context));
        return strUUID.substring(0, 8);
    }

    /**
     * 为防止按钮快速的点击，给一个btton增加两次点击的时间控制
     *
     * @return
     */
    public static boolean isFastDoubleClick() {
        // With clicks at t, t+1500 and t+2500 the results are false, true and false. A blocked
        // click doesn't update lastClickTime, so repeated taps don't extend the 2-second window.
        // The first call is always false because lastClickTime starts at 0.
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (timeD < 2000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
    public static String getChannelId(Context context) {
        String result = "";
        try {
            ApplicationInfo appInfo = context.getApplicationInfo();

            Bundle bundle = appInfo.metaData;
            if (bundle != null) {
                // Bundle.getString returns null for an absent key or a non-string value, such as a
                // numeric meta-data, and that case is turned into "" below.
                result = bundle.getString("channel_id");
            }
            if (result == null) {
                result = "";
            }
            Log.d("flow", "channel_id:"+result);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 获取应用数据目录的路径（files目录的上一级）
     *
     * @param context
     * @return
     */
    public static String getVPNpath(Context context) {
        // For a files dir of /data/data/pkg/files this returns /data/data/pkg.
        String flowPath = context.getFilesDir().getPath();
        if (!TextUtils.isEmpty(flowPath)) {
            return flowPath.substring(0, flowPath.lastIndexOf("/")); }
        return "";
    }

    /*
     * listview 中item 的动画
     */
    public static LayoutAnimationController getListAnim(){
        // The set shares one interpolator. Each item fades in over 100 ms while sliding down from
        // one own-height above over 300 ms.
        AnimationSet set = new AnimationSet(true);
        Animation alpha = new AlphaAnimation(0,1);
        alpha.setDuration(100);
        set.addAnimation(alpha);
        Animation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF,0
                ,Animation.RELATIVE_TO_SELF,0,Animation.RELATIVE_TO_SELF,-1,Animation.RELATIVE_TO_SELF,0);
        translate.setDuration(300);
        set.addAnimation(translate);

        // The 0.5 delay is a fraction of the set's 300 ms duration, so each item starts 150 ms
        // after the previous one.
        return new LayoutAnimationController(set,0.5f);
    }


    /**
     * 关闭软键盘
     */
    public static void hideSoftInput(Context context,Activity activity){
        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);

        try{
            // Any exception from the focus or hide calls is printed and swallowed, so the caller
            // never sees a failure.
            if (activity.getCurrentFocus() != null && imm.isActive()) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 隐藏软键盘，返回hideSoftInputFromWindow的结果
     */
    public static boolean isOpenSoftInput(Context context,Activity activity){
        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The flag 0 hides the keyboard unconditionally; the return is true only when the keyboard
        // was actually hidden.
        return activity.getCurrentFocus() != null && imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),0);
    }

    /**
     * 判断手机是否安装了某个apk
     *
     * @param context
     * @param name
     * @return
     */
    public static boolean isPackageExists(Context context, String name) {
        PackageManager pm = context.getPackageManager();
        try {
            // Throws NameNotFoundException for a package that isn't installed, which leads to
            // false.
            ApplicationInfo pi = pm.getApplicationInfo(name, 0);
            if (pi != null) {
                return true;
            }
        } catch (NameNotFoundException e) {
        }
        return false;
    }

    /**
     * 判断SD卡是否存在
     */
    public static boolean checkSDCard() {
        // Only MEDIA_MOUNTED counts; a read-only or missing card gives false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
