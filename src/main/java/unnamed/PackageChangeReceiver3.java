/*
 * Keeps AppInfoManager's uid-keyed caches in step with package broadcasts by removing the name
 * entries for a removed or replaced package. ACTION_PACKAGE_ADDED, which is also registered,
 * matches neither branch and changes nothing.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

class PackageChangeReceiver3 extends BroadcastReceiver {
    final AppInfoManager manager;

    PackageChangeReceiver3(AppInfoManager appInfoManager) {
        manager = appInfoManager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // For a package: URI, the scheme-specific part is the package name.
        String schemeSpecificPart = intent.getData().getSchemeSpecificPart();
        // A removed package can no longer be resolved through PackageManager, so its uid is found
        // by a linear search of pkgNameCache values. uid stays 0 when the package was never
        // cached, and then nothing is removed.
        if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
            int size = manager.pkgNameCache.size();
            int uid = 0;
            for (int i = 0; i < size; i++) {
                if (schemeSpecificPart.equals(manager.pkgNameCache.valueAt(i))) {
                    uid = manager.pkgNameCache.keyAt(i);
                    break;
                }
            }
            if (uid > 0) {
                manager.appNameCache.remove(uid);
                manager.pkgNameCache.remove(uid);
            }
        } else if (Intent.ACTION_PACKAGE_REPLACED.equals(action)) {
            // A replaced package is still installed, so PackageManager supplies its uid. The 10000
            // bound matches the lower limit the caches accept.
            int uid = 0;
            try {
                ApplicationInfo appInfo = manager.packageManager.getApplicationInfo(schemeSpecificPart, 0);
                uid = appInfo.uid;
            } catch (PackageManager.NameNotFoundException e) {
            }
            if (uid >= 10000) {
                manager.appNameCache.remove(uid);
                manager.pkgNameCache.remove(uid);
            }
        }
    }
}
