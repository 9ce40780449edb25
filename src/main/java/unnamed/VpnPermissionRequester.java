package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.VpnService;

import com.qihoo.nettraffic.vpn.ui.VpnFlowSaveSettingActivity_bak;

/**
 * Asks the system for VPN consent with request code 101; when it is already given, the result
 * arrives at once as OK.
 */
public class VpnPermissionRequester implements Runnable {
    final VpnFlowSaveSettingActivity_bak activity;

    public VpnPermissionRequester(VpnFlowSaveSettingActivity_bak activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = VpnService.prepare(activity);
        if (intent != null) {
            activity.startActivityForResult(intent, 101);
        } else {
            activity.onActivityResult(101, Activity.RESULT_OK, null);
        }
    }
}
