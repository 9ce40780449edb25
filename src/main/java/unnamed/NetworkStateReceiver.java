/*
 * Feeds connectivity, screen and update-file broadcasts into FlowVpnService state. A connectivity
 * change refreshes the stored network type and reruns the screen-scan check. Screen on and off set
 * the screen flag, start or stop scanning, and cancel or schedule the front-app task on the
 * service handler. Any other action is compared with the update manager's file-available action,
 * and a match starts an asynchronous write of the no-save app list.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.qihoo.vpnmaster.service.FlowVpnService;
import com.qihoo.vpnmaster.settings.NetOptHelper;
import com.qihoo.vpnmaster.utils.TLogger;

public class NetworkStateReceiver
        extends BroadcastReceiver {

    final FlowVpnService service;

    public NetworkStateReceiver(FlowVpnService service) {
        this.service = service;
    }

    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();

            // Null or empty actions are ignored, which also keeps the action.equals calls below
            // from running on a null action.
            if (!TextUtils.isEmpty(action)) {
                if ("android.net.conn.CONNECTIVITY_CHANGE"
                        .equals(action)) {
                    FlowVpnService.setCurNetType(this.service, NetOptHelper.getCurNetType(
                        FlowVpnService.getContext(this.service)));
                    TLogger.w("VpnService", "FlowVpnService->mBroadcastReceiver : curnettype = " + FlowVpnService.getCurNetType(
                        this.service));
                    FlowVpnService.triggerScanScreenCheck(this.service);
                } else {
                    // A shutdown broadcast returns here, before the screen checks, so it never
                    // reaches the update-action comparison or the logging below.
                    if ("android.intent.action.ACTION_SHUTDOWN"
                            .equals(action)) {
                        return;
                    }
                    if (action.equals("android.intent.action.SCREEN_ON")) {
                        FlowVpnService.setScreenOn(this.service, true);
                        FlowVpnService.triggerScanScreenCheck(this.service);
                        if (FlowVpnService.getHandler(this.service) != null) {
                            // Removing the front-app task cancels the delayed post made on screen
                            // off, so that task only runs if the screen stays off for the whole
                            // delay.
                            FlowVpnService.getHandler(this.service).removeCallbacks(FlowVpnService.getFrontAppTask(
                                    this.service));
                        }
                    } else if (action.equals("android.intent.action.SCREEN_OFF")) {
                        FlowVpnService.setScreenOn(this.service, false);
                        FlowVpnService.triggerStopScreenScan(this.service);
                        if (FlowVpnService.getHandler(this.service) != null) {
                            // Example: the screen turns off at time t, so the task is due at t
                            // plus 30 seconds; a screen-on before then removes it.
                            FlowVpnService.getHandler(this.service).postDelayed(FlowVpnService.getFrontAppTask(
                                    this.service), 30000L);
                        }
                    } else {
                        // This action is fetched from the plugin singleton on every unmatched
                        // broadcast. An empty value never matches, so no write starts.
                        String noSaveAction = NetTrafficPlugin.getInstance().getUpdateManager()
                            .getUpdateFileAvailableAction();
                        TLogger.e("VpnService", "FlowVpnService->mBroadcastReceiver : noSaveAction = " + noSaveAction);
                        if ((!TextUtils.isEmpty(noSaveAction)) && (noSaveAction.equals(action))) {
                            FlowVpnService.triggerAsyncWriteNoSaveApp(this.service);
                        }
                    }
                }
            }
        }
    }
}
