/*
 * Handles vpn save mode and package usage broadcasts for the owner, and only logs a warning when
 * the owner is already destroyed. A save mode change clears the pending mode and applies the new
 * level; a package usage change refreshes the traffic plan.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.qihoo.nettraffic.ui.lifecycle.ActivityLifecycle;

class VpnSaveChangeReceiver extends BroadcastReceiver {
    final MainViewContainer owner;

    VpnSaveChangeReceiver(MainViewContainer self) {
        this.owner = self;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            if (owner.lifecycleState.ordinal() == ActivityLifecycle.destory.ordinal()) {
                Log.w(MainViewContainer.TAG, "MainViewContainer->onReceiver : it can not be happened!!");
            } else {
                String _action = intent.getAction();
                if ("com.qihoo.vpnmaster.ACTION_TO_UI_VPN_SAVE_CHANGED".equals(_action)) {
                    int _mode = intent.getIntExtra("key_vpn_save_mode", -1);
                    // A missing mode extra (-1) is ignored. For a nonzero mode the stored
                    // compressMode becomes mode + 17 - 1, so mode 2 gives 18, which the cancel and
                    // click listeners turn back into level 2.
                    if (_mode != -1) {
                        owner.pendingMode = -1;
                        owner.setCompressLevel(_mode);
                        if (_mode != 0) {
                            owner.compressMode = _mode + 17 - 1;
                            owner.setCompressLevel(_mode);
                        }
                    }

                } else if ("com.qihoo.nettraffic.packageusage.changed".equals(_action)) {
                    owner.refreshTrafficPlan();
                }

            }
        }
    }
}
