package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用版本信息
 * 
 */
public class AppInfo {
	/**
	 * Captured once at class load, so AppContextHolder.appContext must be set before AppInfo is first
	 * used.
	 */
	private static final Context appContext = AppContextHolder.appContext;

	public static String getVersionName() {
		String verName = null;
		try {
			PackageInfo pinfo = appContext.getPackageManager().getPackageInfo(
					appContext.getPackageName(), PackageManager.GET_CONFIGURATIONS);
			verName = pinfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		// null when the package is not found.
		return verName;
	}
}
