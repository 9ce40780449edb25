/*
 * Background thread that pauses for one second, fetches the user's no-save app map and saves it
 * through the service. It then posts a NoSaveAppsUpdateTask with the same map to the service
 * handler, if one exists.
 */
package unnamed;

import com.qihoo.vpnmaster.service.FlowVpnService;

import java.util.Map;

public class NoSaveAppsLoaderThread extends Thread {

    final FlowVpnService service;

    public NoSaveAppsLoaderThread(FlowVpnService service) {
        super();
        this.service = service;
    }

    @Override
    public void run() {
        try {
            // An interrupt cuts the pause short, but the load still runs.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        final Map fetchUserNoSaveAppMap = FlowVpnService.fetchUserNoSaveAppMap(service);
        FlowVpnService.saveNoSaveApps(service,fetchUserNoSaveAppMap);
        //通过Handler更新管理类
        if (FlowVpnService.getHandler(service)!= null) {
            FlowVpnService.getHandler(service).post(new NoSaveAppsUpdateTask(this, fetchUserNoSaveAppMap));
        }
    }
}
