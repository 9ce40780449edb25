/*
 * On the package-usage-changed broadcast, refreshes the service's operator and, when a float view
 * exists, hands service.operator to that view; null intents and other actions are ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.qihoo360.mobilesafe.assist.service.FloatIconService;

public class PackageUsageReceiver extends BroadcastReceiver {
    final FloatIconService service;

    public PackageUsageReceiver(FloatIconService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (null == intent) {
            return;
        }
        String action = intent.getAction();
        if ("com.qihoo.nettraffic.packageusage.changed".equals(action)) {
            // The operator field is read only after refreshOperator returns, so the view receives
            // the value as it stands after the refresh.
            service.refreshOperator();
            if (FloatIconService.hasFloatView(service)) {
            	//FloatView设置流量运营商
                FloatIconService.getFloatView(service).setOperator(service.operator);
            }
        }
    }
}
