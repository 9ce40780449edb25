/*
 * Service connection for the reboot activity that stores the flow-control service and then makes
 * sure VPN consent is in place. If the activity already reports the VPN state ready, it just
 * finishes. Otherwise VpnService.prepare decides: an intent starts the system consent screen with
 * request code 10 and a hint toast, while null marks the VPN ready and dispatches event 1. A
 * disconnect clears the stored service.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.VpnService;
import android.os.IBinder;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.qihoo.nettraffic.ui.RebootActivity;
import com.qihoo.vpnmaster.aidl.IFlowCtrlService;
import com.qihoo.vpnmaster.service.TianjiFlowVpnService;

public class RebootServiceConnection implements ServiceConnection {
    final RebootActivity activity;

    public RebootServiceConnection(RebootActivity act) {
        this.activity = act;
    }

    @Override
    public void onServiceDisconnected(ComponentName component) {
        // Clears the service so later code cannot call a dead binder through it.
        RebootActivity.setFlowCtrlService(this.activity, null);
    }

    @Override
    public void onServiceConnected(ComponentName component, IBinder binder) {
        // Checked before storing the binder, so this path finishes without keeping a service
        // reference.
        if (RebootActivity.isVpnStateReady(this.activity)) {
            this.activity.finish();
            return;
        }
        RebootActivity.setFlowCtrlService(this.activity, IFlowCtrlService.Stub.asInterface(binder));
        try {
            // prepare returns null when the app already holds VPN consent, and otherwise an intent
            // for the system consent screen.
            Intent intent = VpnService.prepare(this.activity);
            if (intent != null) {
                // The user's answer comes back in the activity's onActivityResult with request
                // code 10.
                this.activity.startActivityForResult(intent, 10);
                LayoutInflater inflater = this.activity.getLayoutInflater();
                View view = inflater.inflate(R.layout.toast_layout_style, null);
                ((TextView) view.findViewById(R.id.tv_show_msg)).setText(Html.fromHtml("<font color=\"#555555\">请勾选“</font><font color=\"#47b047\">我信任此应用</font><font color=\"#555555\">”，开启节省功能</font>"));
                // A toast built from the inflated custom view, placed at the top with a 100-pixel
                // vertical offset.
                Toast toast = new Toast(this.activity.getApplicationContext());
                toast.setGravity(Gravity.TOP, 0, 100);
                toast.setView(view);
                // Handing the toast to the container lets the catch below cancel it.
                RebootActivity.getToastContainer(this.activity).setToast(toast);
                RebootActivity.getToastContainer(this.activity).show();
                return;
            }
            // Reached only when no consent screen is needed, so readiness is set at once.
            TianjiFlowVpnService.setVpnReady(true, this.activity);
            RebootActivity.dispatchEvent(this.activity, 1);
        } catch (Exception ex) {
            // Any failure in prepare, the launch or the toast setup cancels the container's toast;
            // the service stored above stays set.
            RebootActivity.getToastContainer(this.activity).cancel();
        }
    }
}
