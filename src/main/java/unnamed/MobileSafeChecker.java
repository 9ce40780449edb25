/*
 * Stores the installed version name of the com.qihoo360.mobilesafe package in app settings. It
 * later starts the block module and adds a network traffic client only when that stored version is
 * at least 5.4.0. initBlockModule sees a version only after updateMobileSafeVersion has stored
 * one; until then the default "-1" keeps the module off.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.qihoo360.mobilesafe.block.i.BlockFactory;

public class MobileSafeChecker {

    private static final String TAG = MobileSafeChecker.class.getSimpleName();

    /**
     * If the package is not installed, the exception is swallowed and any previously stored
     * version stays.
     */
    public static void updateMobileSafeVersion(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo("com.qihoo360.mobilesafe", 0);

            AppSettingsCompat.putString2(context, "mobilesafe_version_name", pi.versionName);
        }
        catch (Exception e) {
        }
    }

    public static void initBlockModule(Context context) {
        String name = AppSettingsCompat.getStringWithDefault(context, "mobilesafe_version_name", "-1");
        // Each dotted part is compared in turn, e.g. "5.4.0" against 5.4.0. The default "-1"
        // parses below that, so the block module is not initialised.
        int value = parseVersion(name);
        if (value >= parseVersion("5.4.0")) {
            BlockFactory factory = BlockFactory.getInstance();
            factory.init(context);
            StrategyManager.getInstance(context).addClient(new NetTrafficClient(context));
        }
    }

    /**
     * Packs the first three dotted parts into a base-1000 number. Each part loses everything from
     * its first non-digit on and is capped at 999, and missing parts count as 0. For example,
     * "5.4.0-beta" gives 5, 4 and 0, so 5004000. "5.10" gives 5010000. "-1" strips to an empty
     * string and gives 0.
     */
    private static int parseVersion(String name) {
        String[] parts = name.split("\\.");
        int value = 0;
        for (int i = 0; i < 3; i++) {
            int part = 0;
            if (i < parts.length) {
                String digits = parts[i].replaceAll("\\D.*", "");
                part = digits.length() > 0 ? Integer.parseInt(digits) : 0;
            }
            value = value * 1000 + Math.min(part, 999);
        }
        return value;
    }
}
