/*
 * Broadcast receiver that hands each intent it receives straight to
 * NetTrafficApplication.onTargetIntent, along with the application object given to its
 * constructor.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.qihoo.nettraffic.NetTrafficApplication;

public class AppEventReceiver extends BroadcastReceiver {
    final NetTrafficApplication app;

    public AppEventReceiver(NetTrafficApplication app) {
        this.app = app;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NetTrafficApplication.onTargetIntent(app, intent);
    }
}
