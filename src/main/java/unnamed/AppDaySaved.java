package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * One app's traffic on one day: what it used on mobile and what VPN saving saved for it.
 */
public class AppDaySaved {
    public int uid;
    public long usedBytes;
    public long savedBytes;
    public long timeInMillis;

    public String getPkgName(Context context) {
        String[] packages = context.getPackageManager().getPackagesForUid(uid);
        return packages == null || packages.length == 0 ? null : packages[0];
    }

    public String getAppName(Context context) {
        String pkg = getPkgName(context);
        if (pkg == null) {
            return null;
        }
        PackageManager pm = context.getPackageManager();
        try {
            return pm.getApplicationLabel(pm.getApplicationInfo(pkg, 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return pkg;
        }
    }
}
