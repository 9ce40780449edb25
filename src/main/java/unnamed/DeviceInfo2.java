/*
 * Answers device questions from android.os.Build fields and system properties. The Build values
 * are read once, lowercased, into static copies when the class loads; the property values are read
 * fresh on each call through SystemProperties. Brand, fingerprint and display checks compare those
 * lowercase copies against lowercase literals. Property checks swallow any read failure and treat
 * it as an empty value, so they return false rather than throw.
 */
package unnamed;

import android.os.Build;
import android.os.SystemProperties;

public class DeviceInfo2 {
    private static final String miui_version_name_key = "ro.miui.ui.version.name";
    private static final String EMUI_VERSION_NAME_KEY = "ro.build.version.emui";

    private static final String PRODUCT_V6 = "V6";
    private static final String PRODUCT_V5 = "V5";

    private static final String EMUI_23_NAME = "EmotionUI_2.3";

    private static final String BRAND_ZTE = "zte";

    /**
     * Lowercasing once at class initialization lets every later check use plain equals or contains
     * against lowercase literals without converting again.
     */
    private static final int sdkInt = android.os.Build.VERSION.SDK_INT;
    private static final String product = android.os.Build.PRODUCT.toLowerCase();
    private static final String model = android.os.Build.MODEL.toLowerCase();

    private static final String brand = android.os.Build.BRAND.toLowerCase();
    private static final String manufacturer = android.os.Build.MANUFACTURER.toLowerCase();
    private static final String host = android.os.Build.HOST.toLowerCase();
    private static final String display = android.os.Build.DISPLAY.toLowerCase();
    private static final String fingerprint = android.os.Build.FINGERPRINT.toLowerCase();

    public static boolean isAtLeastKitKat() {
        return sdkInt >= Build.VERSION_CODES.KITKAT;
    }

    /**是否中兴*/
    public static boolean isZte() {
        return brand.equals(BRAND_ZTE);
    }

    public static boolean isMiuiV5() {
        String MIUI_VERSION_NAME = "";
        // A failed property read leaves the empty default, which never equals the version
        // constant, so the method yields false instead of propagating the exception.
        try {
            MIUI_VERSION_NAME = SystemProperties.get(miui_version_name_key);
        } catch (Exception e) {
        }
        return PRODUCT_V5.equalsIgnoreCase(MIUI_VERSION_NAME);
    }

    public static boolean isMiuiV6() {
        String MIUI_VERSION_NAME = "";
        try {
            MIUI_VERSION_NAME = SystemProperties.get(miui_version_name_key);
        } catch (Exception e) {
        }
        return PRODUCT_V6.equalsIgnoreCase(MIUI_VERSION_NAME);
    }

    /**
     * Fingerprint tests run first; short-circuit evaluation means the property read in isMiuiV5
     * happens only when neither substring is present.
     */
    public static boolean isMiui() {
        // fingerprint 中包含 “miui” 或 “xiaomi” 都是MiUi
        return fingerprint.contains("miui")
                || fingerprint.contains("xiaomi")
                || isMiuiV5()
                ;
    }

    public static boolean isEmui23() {
        // A device qualifies through either source: the version property, compared
        // case-insensitively, or the lowercased display string containing the lowercase marker.
        return EMUI_23_NAME.equalsIgnoreCase(getEmuiVersion()) ||
                getDisplayOrEmpty().contains("emui2.3");
    }

    /** 获取华为emui版本 */
    public static String getEmuiVersion() {
        String EMUI_VERSION = "";
        // Returns the empty string when the property read throws; callers compare the result with
        // equalsIgnoreCase, which simply returns false for a non-matching or null argument.
        try {
            EMUI_VERSION = SystemProperties.get(EMUI_VERSION_NAME_KEY);
        } catch (Exception e) {
        }
        return EMUI_VERSION;
    }

    public static String getDisplayOrEmpty() {
        return display == null ? "" : display;
    }
}
