package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.VpnService;
import android.widget.Toast;

import com.qihoo.nettraffic.vpn.UIVpnOpenManager;

/**
 * Asks for VPN consent on the UI thread. With consent already given the result is handled at once;
 * otherwise the system's consent screen answers through onActivityResult with request code 101.
 */
public class OpenVpnRunnable implements Runnable {
    final UIVpnOpenManager manager;
    final Activity activity;

    public OpenVpnRunnable(UIVpnOpenManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent;
        try {
            intent = VpnService.prepare(activity.getApplicationContext());
        } catch (Exception e) {
            Toast.makeText(activity, "开启节省失败", Toast.LENGTH_SHORT).show();
            return;
        }
        if (intent == null) {
            manager.vpnOpened = true;
            manager.handleActivityResult(101, Activity.RESULT_OK, null);
        } else {
            activity.startActivityForResult(intent, 101);
        }
    }
}
