package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Installed apps that may use the network.
 */
public class InternetAppUtils {
    public static List getInternetApps(Context context) {
        PackageManager pm = context.getPackageManager();
        List apps = new ArrayList();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            if (pm.checkPermission(Manifest.permission.INTERNET, info.packageName) == PackageManager.PERMISSION_GRANTED) {
                info.name = String.valueOf(pm.getApplicationLabel(info));
                apps.add(info);
            }
        }
        return apps;
    }
}
