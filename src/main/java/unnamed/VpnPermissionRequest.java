package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.VpnService;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.qihoo.nettraffic.ui.NetTrafficMainActivity;

public class VpnPermissionRequest implements Runnable {
    final NetTrafficMainActivity activity;
    final int requestCode;

    /**
     * The same code serves for the system consent request and for the direct onActivityResult
     * call.
     */
    public VpnPermissionRequest(NetTrafficMainActivity act, int code) {
        this.activity = act;
        this.requestCode = code;
    }

    /**
     * Runnable that gets VPN consent for the main activity. It calls VpnService.prepare; if
     * consent already exists it calls onActivityResult itself with RESULT_OK, so the activity
     * handles both cases in one place. Otherwise it shows a hint toast through the toast container
     * and starts the consent screen for a result. A failure in prepare or in the launch shows an
     * error toast instead.
     */
    @Override
    public void run() {
        Intent intent = null;
        try {
            intent = VpnService.prepare(NetTrafficMainActivity.getContext(activity));
        } catch (Exception e) {
            // A failed prepare ends the request here, and onActivityResult is never called for it.
            Toast.makeText(activity, R.string.vpn_error_tip, Toast.LENGTH_SHORT).show();
            return;
        }
        // A null intent means the VPN permission is already granted
        if (intent == null) {
            // Already granted: the same path as a user grant.
            activity.onActivityResult(requestCode, Activity.RESULT_OK, null);
            return;
        }
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.toast_layout_style, null);
        ((TextView) view.findViewById(R.id.tv_show_msg)).setText(Html.fromHtml("<font color=\"#555555\">请勾选“</font><font color=\"#47b047\">我信任此应用</font><font color=\"#555555\">”，开启节省功能</font>"));
        // The hint toast is handed to the toast container and shown before the consent activity
        // starts.
        Toast toast = new Toast(activity.getApplicationContext());
        // The hint sits at the top of the screen with a 100-pixel vertical offset.
        toast.setGravity(Gravity.TOP, 0, 100);
        toast.setView(view);
        NetTrafficMainActivity.getToastContainer(activity).setToast(toast);
        NetTrafficMainActivity.getToastContainer(activity).show();
        try {
            // The user's answer comes back in onActivityResult under requestCode.
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            Toast.makeText(activity, R.string.vpn_error_tip, Toast.LENGTH_SHORT).show();
            // The hint toast is cancelled because no consent screen opened.
            NetTrafficMainActivity.getToastContainer(activity).cancel();
        }
    }
}
