/*
 * Receives package add, remove and replace broadcasts and maps each one to an AppChangedType. It
 * then resolves the package's uid and passes only uids of 10000 or more to
 * NetTrafficApplication.notifyAppChanged. Other actions, and broadcasts for one excluded package
 * name, are dropped.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.qihoo.nettraffic.NetTrafficApplication;
import com.qihoo.nettraffic.app.container.AppChangedType;

public class PackageChangeReceiver2 extends BroadcastReceiver {
    final NetTrafficApplication app;

    public PackageChangeReceiver2(NetTrafficApplication app) {
        this.app = app;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Uri data = intent.getData();
        // The package name is the scheme-specific part of the intent data; for example,
        // package:com.example.app gives com.example.app.
        String pkg = data.getSchemeSpecificPart();
        
        if ("com.qihoo.vpnmaster".equals(pkg))
            return;
        
        AppChangedType type = null;
        if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
            type = AppChangedType.add;
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
            type = AppChangedType.remove;
        } else if (Intent.ACTION_PACKAGE_REPLACED.equals(action)) {
            type = AppChangedType.replace;
        }
        
        if (type != null) {
            int uid = AppInfoManager.getInstance(app).getUid(pkg);
            // If AppInfoManager gives no positive uid, the package manager is asked instead. If
            // that lookup also fails, uid is set to 0 and the check below drops the event.
            if (uid <= 0) {
                try {
                    ApplicationInfo info = app.getPackageManager().getApplicationInfo(pkg, 0);
                    uid = info.uid;
                } catch (PackageManager.NameNotFoundException e) {
                    uid = 0;
                }
            }
            if (uid >= 10000) { // pass system application
                NetTrafficApplication.notifyAppChanged(app, uid, pkg, type);
            }
        }
    }
}
