package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.qihoo360.mobilesafe.block.i.BlockFactory;

public class MobileSafeChecker {

    private static final String TAG = MobileSafeChecker.class.getSimpleName();

    /**
     * If the package is not installed, the exception is swallowed and the stored version is left
     * as it was.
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
        // Dots are stripped before parsing, e.g. "5.4.0" becomes 540. The default "-1" stays -1,
        // so the block module is not initialised.
        name = name.replaceAll("\\.", "");
        int value = Integer.valueOf(name).intValue();
        if (value >= 540) {
            BlockFactory factory = BlockFactory.getInstance();
            factory.init(context);
            StrategyManager.getInstance(context).addClient(new NetTrafficClient(context));
        }
    }
}
