/*
 * Runs the work that follows startup on a background thread. It applies the FeatureGate when it is
 * enabled. When a version check and the update interval allow it and upgrades are enabled, it asks
 * UpdateService to show upgrade info. It then notifies the callback and starts the
 * DeferredInitializer.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.qihoo.nettraffic.NetTrafficApplication;
import com.qihoo360.mobilesafe.service.UpdateService;

final class AppStartupTask extends Thread {

    final Context appContext;
    final StartupListener callback;

    AppStartupTask(Context context, StartupListener callback) {
        super();
        this.appContext = context;
        this.callback = callback;
    }

    @Override
    public void run() {
    	if (FeatureGate.isEnabled()) {
            FeatureGate.apply(NetTrafficApplication.getGlobalContext());
        }

        if (CommonUtils2.checkVersion(appContext) && ConfigReader.isUpdateCheckDue(appContext)) {
            if (UpdateChecker.isUpgradeEnabled()) {
                Intent intent = new Intent(appContext, UpdateService.class);
                intent.setAction("com.qihoo.action.SHOW_UPGRADE_INFO");
                appContext.startService(intent);
                // The check time is stored only after the service start is requested, so with
                // upgrades off the check stays due for later runs.
                ConfigReader.setUpdateCheckTime(appContext, System.currentTimeMillis());
            }
        }

        if (callback != null) {
            // Runs on this worker thread, not the main thread, and before DeferredInitializer
            // starts.
            callback.onStartupFinished();
        }

        DeferredInitializer.getInstance(NetTrafficApplication.getGlobalContext()).start();
    }
}
