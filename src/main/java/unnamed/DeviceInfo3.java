package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class DeviceInfo3 {
    private static String cachedImei = null;

    public static synchronized String getImei(Context context) {
        if (cachedImei != null) {
            return cachedImei;
        }
        if (context != null) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService("phone");
            if (tm != null) {
                try {
                    cachedImei = tm.getDeviceId();
                    if (cachedImei != null) {
                        return cachedImei;
                    }
                } catch (Exception e) {
                }
            }
        }
        return "APP_DEFAULT_IMEI";
    }

    // Whitelists the app in the Huawei battery manager whenever the system version or display changes
    public static void syncHuaweiBattery(Context context) {
        if (DeviceInfo2.isEmui23()) {
            String cachedVer = PrefsStore.getValue("huawei_ver", null, null);
            String currentVer = DeviceInfo2.getEmuiVersion();
            String cachedDisplay = PrefsStore.getValue("huawei_display", null, null);
            String currentDisplay = DeviceInfo2.getDisplayOrEmpty();
            if (!TextUtils.equals(cachedVer, currentVer) || !TextUtils.equals(cachedDisplay, currentDisplay)) {
                ContentResolver resolver = context.getContentResolver();
                ContentValues values = new ContentValues();
                values.put("package_name", "com.example.vpnapp");
                values.put("app_type", 1);
                Uri startupUri = Uri.parse("content://com.huawei.android.batteryspriteprovider/startupallowapps");
                Uri forbiddenUri = Uri.parse("content://com.huawei.android.batteryspriteprovider/forbiddenapps");
                try {
                    resolver.insert(startupUri, values);
                    resolver.delete(forbiddenUri, "package_name=?", new String[]{"com.example.vpnapp"});
                } catch (IllegalArgumentException ignored) {
                }
                PrefsStore.setValue("huawei_ver", currentVer, null);
                PrefsStore.setValue("huawei_display", currentDisplay, null);
            }
        }
    }

    // Sets app op 24 to allowed for this app through AppOpsManager.setMode via reflection
    public static void grantAppOpsPermission(Context context) {
        if (DeviceInfo2.isEmui23()) {
            String pkgName = context.getPackageName();
            ApplicationInfo appInfo = null;
            try {
                appInfo = context.getPackageManager().getApplicationInfo(pkgName, 1);
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            if (appInfo != null) {
                Object appOps = context.getSystemService("appops");
                if (appOps != null) {
                    try {
                        Method setMode = appOps.getClass().getMethod("setMode", Integer.TYPE, Integer.TYPE, String.class, Integer.TYPE);
                        setMode.invoke(appOps, 24, appInfo.uid, pkgName, 0);
                    } catch (NoSuchMethodException | IllegalAccessException | IllegalArgumentException | InvocationTargetException ignored) {
                    }
                }
            }
        }
    }

    public static String getDeviceFingerprint(Context context) {
        String imei = getImei(context);
        String androidId = Settings.System.getString(context.getContentResolver(), "android_id");
        String serialNo = getSerialNumber();
        String combined = imei + androidId + serialNo;
        return CommonUtils2.encodeString(combined);
    }

    private static String getSerialNumber() {
        String serialNo = "";
        try {
            Class<?> systemProps = Class.forName("android.os.SystemProperties");
            Method getProp = systemProps.getMethod("get", String.class);
            serialNo = (String) getProp.invoke(systemProps, "ro.serialno");
        } catch (Exception ignored) {
        }
        return serialNo;
    }
}
