/*
 * Reacts to app install, removal and replacement broadcasts by updating FlowVpnService's no-save
 * app records and package cache, notifying app-type listeners and scheduling a uid refresh. Every
 * call starts with a lifecycle check, even for a null intent. The package name is read from the
 * intent's data URI; a broadcast without one, or one naming the hard-coded package, is dropped. An
 * install records whether the app is no-save and, if it is, tells the VPN manager. A removal
 * deletes the record and the matching cache entry. A PackageChangeRunnable is then posted one
 * second later.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.qihoo.nettraffic.app.container.AppChangedType;
import com.qihoo.vpnmaster.db.VpnProtectedAppConfig;
import com.qihoo.vpnmaster.service.FlowVpnService;

public class PackageChangeReceiver
        extends BroadcastReceiver {

    final FlowVpnService service;

    public PackageChangeReceiver(FlowVpnService service) {
        this.service = service;
    }

    public void onReceive(Context context, Intent intent) {
        FlowVpnService.triggerLifeCycleCheck(this.service);
        if (intent != null) {
            String action = intent.getAction();

            if (!TextUtils.isEmpty(action)) {
                Uri uri = intent.getData();
                if (uri != null) {
                    // For a URI such as package:com.example.app, the scheme-specific part is the
                    // bare name com.example.app.
                    String pkg = uri.getSchemeSpecificPart();
                    if (TextUtils.isEmpty(pkg)) {
                        return;
                    }
                    if ("com.qihoo.vpnmaster".equals(pkg)) {
                        return;
                    }
                    AppChangedType type = null;
                    if ("android.intent.action.PACKAGE_ADDED".equals(action)) {
                        type = AppChangedType.add;
                        boolean saveable = FlowVpnService.checkNetNoSaveApp(this.service, pkg);
                        // checkNetNoSaveApp runs before release() is called on the
                        // VpnProtectedAppConfig singleton; keep that order if the check reads that
                        // config.
                        VpnProtectedAppConfig.instance().release();
                        NoSaveAppManager manager = new NoSaveAppManager(FlowVpnService.getContext(this.service));
                        // The flag from checkNetNoSaveApp is stored with the package, and the
                        // third argument is always false on this path.
                        manager.insertNoSaveApp(pkg, saveable, false);

                        if (saveable && (FlowVpnService.getVpnManager(this.service) != null)) {
                            FlowVpnService.getVpnManager(this.service).addNoSaveApp(pkg);
                        }

                    } else if ("android.intent.action.PACKAGE_REMOVED".equals(action)) {
                        type = AppChangedType.remove;
                        NoSaveAppManager manager = new NoSaveAppManager(FlowVpnService.getContext(this.service));
                        manager.removeNoSaveApp(pkg);

                        if (FlowVpnService.getPkgCache(this.service).size() > 0) {
                            // The bounds check ensures removeAt only receives a valid index, and
                            // at most one cache entry is removed per broadcast.
                            int keyIndex = FlowVpnService.getPkgCache(this.service).indexOfValue(pkg);
                            if ((keyIndex >= 0) && (keyIndex < FlowVpnService.getPkgCache(this.service).size())) {
                                FlowVpnService.getPkgCache(this.service).removeAt(keyIndex);
                            }
                        }
                    } else if ("android.intent.action.PACKAGE_REPLACED".equals(action)) {
                        type = AppChangedType.replace;
                    }
                    // For any other action the type stays null and no event fires, but the delayed
                    // runnable below is still posted.
                    if (type != null) {
                        FlowVpnService.fireAppTypeChanged(this.service, pkg, type);
                    }
                    if (FlowVpnService.getHandler(this.service) != null) {
                        FlowVpnService.getHandler(this.service).postDelayed(new PackageChangeRunnable(this), 1000L);
                    }
                }
            }
        }
    }
}
