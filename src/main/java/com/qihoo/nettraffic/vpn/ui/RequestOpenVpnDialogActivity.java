/*
 * Hosts a prompt for turning on the VPN-based saving feature. onCreate ties a UIVpnOpenManager to
 * this activity, reconnects its service and builds a CommonDialog with cancel and confirm
 * listeners. If checkVpnPrepared returns false, ShowDialogTask is posted after 150 ms; otherwise
 * WaitForVpnTask starts at once. Activity results go to the manager, its toast is cancelled when a
 * finishing activity stops, and it is released on destroy.
 */
package com.qihoo.nettraffic.vpn.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.qihoo.nettraffic.R;
import com.qihoo.nettraffic.vpn.UIVpnOpenManager;
import com.qihoo360.mobilesafe.ui.common.dialog.CommonDialog;

import unnamed.VpnDialogFinisher;
import unnamed.CancelClickListener;
import unnamed.ConfirmClickListener2;
import unnamed.ShowDialogTask;
import unnamed.WaitForVpnTask;

public class RequestOpenVpnDialogActivity extends Activity {

    private static final String TAG = RequestOpenVpnDialogActivity.class.getSimpleName();
    public Context hostContext;

    public UIVpnOpenManager vpnManager;
    private CommonDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.qihoo.nettraffic.R.layout.dialog_activity);
        hostContext = this;
        vpnManager = new UIVpnOpenManager(this, new VpnDialogFinisher(this), null);
        vpnManager.reconnectService();
        
        dialog = new CommonDialog(this);
        dialog.setTitle(R.string.app_name);
        dialog.setContentTxt("点击开启节省打开省流量功能");
        dialog.getBtnBar().getButtonCancel()
                .setOnClickListener(new CancelClickListener(this));
        dialog.getBtnBar().getButtonOK().setText(R.string.app_name);
        dialog.getBtnBar().getButtonOK()
                .setOnClickListener(new ConfirmClickListener2(this));

        // The Handler is created on the main thread in onCreate, so the delayed task runs on that
        // thread after onCreate has returned.
        Handler h = new Handler();
        boolean bool = vpnManager.checkVpnPrepared(this);
        if (!bool) {
            h.postDelayed(new ShowDialogTask(this), 150);
        } else {
            startCheckTask();
        }

    }

    /**
     * Static accessor so listener and task classes holding this activity can reach the private
     * dialog.
     */
    public static CommonDialog getDialog(
            RequestOpenVpnDialogActivity requestOpenVpnDialogActivity) {
        return requestOpenVpnDialogActivity.dialog;
    }

    public void startCheckTask() {
        new WaitForVpnTask(this).execute();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (vpnManager != null) {
            vpnManager.handleActivityResult(requestCode, resultCode, data);

        }

    }

    @Override
    protected void onStop() {
        // The toast is cancelled only when the activity is finishing, so a stop caused by another
        // screen coming on top leaves it alone.
        if (vpnManager != null && isFinishing()) {
            vpnManager.cancelToast();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (vpnManager != null) {
            vpnManager.release();
        }
        super.onDestroy();
    }

}
