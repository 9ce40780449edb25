/*
 * Hosts VpnFlowSaveSettingFragment and talks to TianjiFlowVpnService. onCreate adds the fragment,
 * prepares a cancelable CommonDialog, then starts and binds the service with the IFlowCtrlService
 * action through the application context. As a BoolCallback, onResult chooses between running
 * VpnPermissionRequester on the UI thread and showing the prompt dialog, which appears only when
 * the service reports the VPN ready. A result for request 101 records readiness and, on success,
 * sends EVENT_SWITCH_ON through flowCtrlService, which is used only once it is non-null. Toasts
 * are cancelled on results and on stop, and the service is unbound on destroy.
 */
package com.qihoo.nettraffic.vpn.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.widget.Button;

import com.qihoo.nettraffic.R;
import com.qihoo.vpnmaster.aidl.IFlowCtrlService;
import com.qihoo.vpnmaster.service.TianjiFlowVpnService;
import com.qihoo.vpnmaster.utils.ToastContainer;
import com.qihoo.vpnmaster.utils.VpnEvent;
import com.qihoo360.mobilesafe.ui.common.dialog.CommonDialog;

import unnamed.SettingServiceConnection;
import unnamed.PromptCancelClickListener;
import unnamed.PromptOkClickListener;
import unnamed.VpnPermissionRequester;
import unnamed.BoolCallback;

public class VpnFlowSaveSettingActivity_bak extends FragmentActivity implements BoolCallback {

    public IFlowCtrlService flowCtrlService;
    /**
     * Built in the field initializer so it exists before onCreate binds, and the same instance is
     * passed to unbindService.
     */
    private ServiceConnection serviceConnection = new SettingServiceConnection(this);
    
    private ToastContainer toastContainer = new ToastContainer();
    private CommonDialog dialog;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main_layout_activity);
        
        // load fragment layout
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        VpnFlowSaveSettingFragment mainFragment = new VpnFlowSaveSettingFragment();
        transaction.add(R.id.main_fragment, mainFragment);
        // commit is asynchronous, so the fragment is attached after onCreate returns, not at this
        // line.
        transaction.commit();
        
        
        this.dialog = new CommonDialog(this);
        dialog.setTitle(com.qihoo.nettraffic.R.string.alert_title_open_flow_plus);
        dialog.setContentTxt(com.qihoo.nettraffic.R.string.alert_msg_open_flow_plus);
        // The dialog can be dismissed both by the back key and by touching outside it.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        
        startAndBindService();
        
    }
    
    public static CommonDialog getDialog(
            VpnFlowSaveSettingActivity_bak vpnMainMainActivity) {
        
        return vpnMainMainActivity.dialog;
    }
    private void showVpnPrompt() {
        boolean ready = TianjiFlowVpnService.isVpnReady(VpnFlowSaveSettingActivity_bak.this);
        // When the service reports the VPN as not ready, nothing is shown. Button texts and
        // listeners are set after show() on each call.
        if(ready) {
            dialog.show();
            
            Button buttonCancel = dialog.getBtnBar().getButtonCancel();
            buttonCancel.setText(com.qihoo.nettraffic.R.string.alert_msg_open_flow_plus_btn_txt_cancel);
            buttonCancel.setOnClickListener(new PromptCancelClickListener(this));

            Button buttonOK = dialog.getBtnBar().getButtonOK();
            buttonOK.setText(com.qihoo.nettraffic.R.string.alert_msg_open_flow_plus_btn_txt_ok);
            buttonOK.setOnClickListener(new PromptOkClickListener(this));
        }
    }
    /**
     * Static entry point so helper classes can reach the private UI-thread method.
     */
    public static void showDialog(VpnFlowSaveSettingActivity_bak activity) {
        activity.showDialogOnUiThread();
    }
    private void showDialogOnUiThread() {
        // runOnUiThread runs the task at once when already on the UI thread and posts it
        // otherwise, so onResult may be called from any thread.
        runOnUiThread(new VpnPermissionRequester(this));
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The toast is cancelled for every result, before the request code is checked.
        toastContainer.cancel();

        // Only request code 101 is handled. RESULT_CANCELED marks the VPN not ready; any other
        // result code, RESULT_OK included, marks it ready and sends EVENT_SWITCH_ON.
        if (requestCode == 101) {
            if (resultCode == Activity.RESULT_CANCELED) {
                TianjiFlowVpnService.setVpnReady(false, this);
            } else { // success
                TianjiFlowVpnService.setVpnReady(true, this);
                postVpnEvent(VpnEvent.EVENT_SWITCH_ON);
            }
        }
    }

    @Override
    public void onResult(boolean ok) {
        // true goes to VpnPermissionRequester; false goes to the readiness-gated prompt.
        if (ok) {
            showDialogOnUiThread();
        } else {
            showVpnPrompt();
        }

    }

    private void startAndBindService() {
        Intent intent = new Intent(this, TianjiFlowVpnService.class);
        intent.setAction(IFlowCtrlService.class.getName());
        // The same intent both starts and binds the service, so it keeps running after unbinding.
        startService(intent);
        // Binding goes through the application context, so unbinding in onDestroy must use that
        // same context.
        getApplicationContext().bindService(intent, serviceConnection, 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getApplicationContext().unbindService(serviceConnection);
    }

    public static void forwardVpnEvent(VpnFlowSaveSettingActivity_bak activity,
            VpnEvent saveModeOn) {
        activity.postVpnEvent(saveModeOn);
    }

    private void postVpnEvent(VpnEvent e) {
        // Events sent before the connection sets flowCtrlService are dropped silently. A
        // RemoteException is logged and swallowed, so callers never learn that delivery failed.
        if (flowCtrlService != null) {
            try {
                flowCtrlService.sendEvent(VpnEvent.value(e));
            } catch (RemoteException e1) {
                e1.printStackTrace();
                Log.e("service", "homeactivity-notifyvpnchangedlistener : remote exception!");
            }
        }
    }

    /**
     * Static accessor letting helper classes cancel or show toasts through the same container.
     */
    public static ToastContainer getToastContainer(
            VpnFlowSaveSettingActivity_bak activity) {
        return activity.toastContainer;
    }

    @Override
    protected void onStop() {
        if (toastContainer != null) {
            toastContainer.cancel();
        }
        super.onStop();
    }


}
