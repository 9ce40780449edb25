/*
 * Watches connectivity broadcasts for TianjiFlowVpnService and acts only when the network type
 * really changes. Every received action is logged, including ignored ones.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.qihoo.vpnmaster.service.TianjiFlowVpnService;
import com.qihoo.vpnmaster.settings.NetOptHelper;
import com.qihoo.vpnmaster.utils.TLogger;

public class TianjiNetworkReceiver
        extends BroadcastReceiver {

    final TianjiFlowVpnService service;

    public TianjiNetworkReceiver(TianjiFlowVpnService service) {
        this.service = service;
    }

    public void onReceive(Context ctx, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            TLogger.w("CtrlService", "TianjiFlowVpnService->mBroadcastReceiver->onReceive : action = " + action);
            if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
                int netType = NetOptHelper.getCurNetType(TianjiFlowVpnService.getContext(this.service));
                // Example: repeated broadcasts while the type stays 1 all fail this check, so
                // onCurNetChanged runs once per real change.
                if (netType != TianjiFlowVpnService.getCurNetType(this.service)) {
                    // The new type is stored first, so onCurNetChanged and the log below both read
                    // the new value together with the VPN-open flag.
                    TianjiFlowVpnService.setCurNetType(this.service, netType);
                    boolean vpnOpen = TianjiFlowVpnService.checkVpnOpened(this.service);
                    TianjiFlowVpnService.onCurNetChanged(this.service, vpnOpen, TianjiFlowVpnService.getCurNetType(this.service));
                    TLogger.w("CtrlService", "TianjiFlowVpnService->onReceive : mCurNetType = " + TianjiFlowVpnService.getCurNetType(this.service));
                }
            }
        }
    }
}
