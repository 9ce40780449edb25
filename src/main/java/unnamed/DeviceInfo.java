/*
 * Static helpers that read device and app identity: the app's signing-key hash, a hashed device
 * identifier, SIM IMSI and ICCID per slot, the line-1 number, and whether a package is installed.
 * The signature hash and the device id are cached in static fields after the first non-empty
 * result. An empty result is worked out again on every call.
 */
package unnamed;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.qihoo360.mobilesafe.dual.DualMainEntry;

public class DeviceInfo {
    public static String appSignature = null;
    private static String deviceId = null;

    public static final String getAppSignature(Context context) {
        // Only the first certificate hash is kept; a null or empty array leaves appSignature null,
        // so the lookup runs again next time.
        if (TextUtils.isEmpty(appSignature)) {
            String[] hashes = SignatureUtils.getSignatureHashes(context, context.getPackageName());
            appSignature = hashes != null && hashes.length > 0 ? hashes[0] : null;
        }
        return appSignature;
    }

    // Hashed device id: IMEI, else app uid, else Wi-Fi MAC address.
    public static String getDeviceId(Context context) {
        // An empty cached id counts as missing, so a device with no usable identifier repeats
        // every lookup on each call.
        if (deviceId == null || "".equals(deviceId)) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService("phone");
            String rawId = null;
            try {
                rawId = tm.getDeviceId();
            } catch (Throwable th) {
                try {
                    // The uid fallback is reached only when getDeviceId throws; a null return
                    // skips straight to the Wi-Fi MAC address.
                    rawId = Integer.toString(context.getApplicationInfo().uid);
                } catch (Throwable th2) {
                }
            }
            if (TextUtils.isEmpty(rawId)) {
                WifiManager wm = (WifiManager) context.getSystemService("wifi");
                WifiInfo wifiInfo = wm.getConnectionInfo();
                if (wifiInfo != null) {
                    rawId = wifiInfo.getMacAddress();
                }
            }
            if (TextUtils.isEmpty(rawId)) {
                deviceId = "";
            } else {
                // Only the value from HashUtil.md5String is cached and returned, never the raw
                // identifier.
                deviceId = HashUtil.md5String(rawId);
            }
        }
        return deviceId;
    }

    public static String getImsi(Context context, int slot) {
        return DualMainEntry.getPhoneCard(context, slot).getIMSI();
    }

    /** With usePref, the IMSI stored for the slot's SIM settings is taken when there is one. */
    public static String queryImsi(Context context, int slot, boolean usePref) {
        String imsi = usePref ? SimSettingsHelper.getImsi(slot) : null;
        return TextUtils.isEmpty(imsi) ? getImsi(context, slot) : imsi;
    }

    public static String getIccid(Context context, int slot) {
        return DualMainEntry.getPhoneCard(context, slot).getSimSerialNumber();
    }

    public static String readLine1Number(Context context) {
        return ((TelephonyManager) context.getSystemService("phone")).getLine1Number();
    }

    public static boolean isInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for an absent package, which maps to
            // false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
