/*
 * Static helper that forwards package-info lookups to BinderUtils.getPackageInfo, passing the
 * manager, package name and flags unchanged and letting NameNotFoundException propagate.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.qihoo360.mobilesafe.utils.BinderUtils;

public class PackageInfoHelper {
    public static final PackageInfo getPackageInfo(PackageManager pm, String pkgName, int flags) throws PackageManager.NameNotFoundException {
        return BinderUtils.getPackageInfo(pm, pkgName, flags);
    }
}
