/*
 * Background thread that first refreshes the black, forbid-WiFi and no-save configs. It then gives
 * every net app cached by AppCache a no-save record if it has none, and finally asks the service
 * to write the no-save apps asynchronously. Existing records are never overwritten; missing ones
 * are inserted with both flags false.
 */
package unnamed;

import android.text.TextUtils;

import com.qihoo.nettraffic.app.container.AppRecord;
import com.qihoo.vpnmaster.service.FlowVpnService;
import com.qihoo.vpnmaster.service.NetFileConfigController;
import com.qihoo.vpnmaster.utils.CommonUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class BlackAndForbidConfigLoader extends Thread {

    final FlowVpnService service;

    public BlackAndForbidConfigLoader(FlowVpnService service) {
        super();
        this.service = service;
    }

    @Override
    public void run() {
        NetFileConfigController.updateBlackConfig(FlowVpnService.getContext(service));
        NetFileConfigController.updateForbidWiFiConfig(FlowVpnService.getContext(service));
        NetFileConfigController.updateNoSaveConfig(FlowVpnService.getContext(service));
        // Blocks for up to about 2.5 seconds while the cache loads, and returns a copy. Throws
        // IllegalAccessError if AppCache was built with net caching off.
        Map netApps = FlowVpnService.getAppCache(service).getNetApps();
        if (!CommonUtils.isMapEmpty(netApps)) {
            Set applist = netApps.entrySet();
            NoSaveAppManager noSaveAppManager = new NoSaveAppManager(FlowVpnService.getContext(service));
            String strPackage;
            Map.Entry entry;
            AppRecord appRecord;
            for (Iterator iterator = applist.iterator(); iterator.hasNext(); ) {
                entry = (Map.Entry) iterator.next();
                strPackage = (String) entry.getKey();
                appRecord = (AppRecord) entry.getValue();
                if (appRecord.getUid() >= 10000) {
                    // Skips the one hard-coded package name and empty names.
                    if (!("com.qihoo.vpnmaster".equals(strPackage) || TextUtils.isEmpty(strPackage))) {
                        if (null == noSaveAppManager.getNoSaveApp(strPackage)) {
                            noSaveAppManager.insertNoSaveApp(strPackage, false, false);
                        }
                    }
                }
            }
        }
        // Empties only the local copy; the cache itself is untouched.
        netApps.clear();
        FlowVpnService.triggerAsyncWriteNoSaveApp(service);
    }
}
