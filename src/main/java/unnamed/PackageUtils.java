/*
 * Wraps three PackageManager queries in static synchronized methods, so calls through this class
 * run one at a time across threads. The two list queries turn any Throwable into an empty list.
 * getPackageInfo lets NameNotFoundException reach the caller.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

public class PackageUtils {

    public static final synchronized List getInstalledPackages(PackageManager packageManager,
            int flags) {
        List list = null;
        try {
            list = packageManager.getInstalledPackages(flags);
        } catch (Throwable t) {
            // A failure yields an empty list instead of an exception.
            list = new ArrayList();
        }
        return list;
    }

    public static final synchronized PackageInfo getPackageInfo(PackageManager packageManager,
            String packageName, int flags) throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo(packageName, flags);
    }

    public static final synchronized List queryIntentActivities(PackageManager packageManager,
            Intent intent, int flags) {
        List list = null;
        try {
            list = packageManager.queryIntentActivities(intent, flags);
        } catch (Throwable t) {
            list = new ArrayList();
        }
        return list;
    }

}
