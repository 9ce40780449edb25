/*
 * Delayed task from PackageChangeReceiver that, only while the VPN is started, refreshes the
 * service's app uids from the app cache's list of installed apps.
 */
package unnamed;

import com.qihoo.vpnmaster.service.FlowVpnService;

class PackageChangeRunnable implements Runnable {

    final PackageChangeReceiver receiver;

    PackageChangeRunnable(PackageChangeReceiver receiver) {
        this.receiver = receiver;
    }

    public void run() {
        if (FlowVpnService.checkVpnStarted(this.receiver.service)) {
            FlowVpnService.updateAppUids(this.receiver.service, FlowVpnService.getAppCache(this.receiver.service).getInstalledApps());
        }
    }
}
