/*
 * A StartupCallback: when its check runs and NetTrafficApplication.isVersionUpgraded returns false
 * for the held app, it calls AppStartupManager.runPostStartup with null.
 */
package unnamed;

import com.qihoo.nettraffic.NetTrafficApplication;

public class AppCheckCallback implements StartupCallback {
    final NetTrafficApplication app;

    public AppCheckCallback(NetTrafficApplication app) {
        this.app = app;
    }

    @Override
    public void onCheck() {
        if (!NetTrafficApplication.isVersionUpgraded(app)) {
            AppStartupManager.runPostStartup(null);
        }
    }

}
