/*
 * A transient activity that checks the current VPN state and finishes at once unless the flow
 * service is needed. If it is needed, the activity starts and binds the VPN flow service through
 * RebootServiceConnection. Events are sent through that service once it is connected, and the VPN
 * permission result finishes the activity. The static helpers give the connection access to its
 * private fields.
 */
package com.qihoo.nettraffic.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;

import com.qihoo.vpnmaster.aidl.IFlowCtrlService;
import com.qihoo.vpnmaster.service.TianjiFlowVpnService;
import com.qihoo.vpnmaster.utils.TLogger;
import com.qihoo.vpnmaster.utils.ToastContainer;
import com.qihoo.vpnmaster.utils.VpnUtils;

import unnamed.RebootServiceConnection;

public class RebootActivity extends Activity {

    private final static String TAG = NetTrafficMainActivity.class.getSimpleName();

    private int vpnState;

    /**
     * Set by the service connection through setFlowCtrlService. It stays null until the service is
     * bound, and sendEvent quietly does nothing while it is null.
     */
    private IFlowCtrlService flowCtrlService;
    private final ToastContainer toastContainer =
            new ToastContainer();
    private final ServiceConnection serviceConnection =
            new RebootServiceConnection(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TLogger.e(TAG, "RebootActivity reboot...");
        if (checkVpnState()) {
            finish();
        } else {
            bindFlowService();
        }
    }

    /**
     * Returns true when the activity should just finish. Below API 21 that is any state other than
     * 2; from API 21 it is any state other than 1 or 2. For example, state 1 finishes on API 19
     * but binds on API 21.
     */
    private boolean checkVpnState() {
        vpnState = VpnUtils.getCurVPNState(this);
        TLogger.e(TAG, "vpnState == " + vpnState);
        if (Build.VERSION.SDK_INT < 21) {
            return vpnState != 2;
        }
        return vpnState != 1 && vpnState != 2;
    }

    @Override
    protected void onStop() {
        TLogger.e(TAG, "onStop.....");
        if (toastContainer != null) {
            toastContainer.cancel();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbindFlowService();
        if (toastContainer != null) {
            toastContainer.cancel();
        }
    }

    /**
     * The service is started as well as bound, so it keeps running after unbindService in
     * onDestroy.
     */
    private void bindFlowService() {
        Intent intent = new Intent(this, TianjiFlowVpnService.class);
        intent.setAction(IFlowCtrlService.class.getName());
        startService(intent);
        this.bindService(intent, serviceConnection, BIND_AUTO_CREATE);
    }

    /**
     * onDestroy calls this even when the activity finished without binding, so the exception from
     * unbinding an unbound connection is swallowed.
     */
    private void unbindFlowService() {
        try {
            unbindService(serviceConnection);
        } catch (Exception e) {
            // the service may not be bound
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (toastContainer != null) {
            toastContainer.cancel();
        }
        // Only request code 10 is handled, and it finishes the activity whether or not the user
        // accepted. The event is sent only when the result is OK.
        if (requestCode == 10) {
            if (resultCode == RESULT_OK) {
                TianjiFlowVpnService.setVpnReady(true, this);
                sendEvent(1);
            } else {
                TLogger.e(TAG, "vpn dialog is cancel...");
                TianjiFlowVpnService.setVpnReady(true, this);
            }
            finish();
        }
    }

    public static void setFlowCtrlService(RebootActivity activity, IFlowCtrlService service) {
        activity.flowCtrlService = service;
    }

    public static boolean isVpnStateReady(RebootActivity activity) {
        return TianjiFlowVpnService.isVpnReady(activity);
    }

    public static ToastContainer getToastContainer(RebootActivity activity) {
        return activity.toastContainer;
    }

    public static void dispatchEvent(RebootActivity activity, int msg) {
        activity.sendEvent(msg);
    }

    /**
     * A RemoteException is logged and dropped, so a lost service connection does not crash the
     * activity.
     */
    private void sendEvent(int msg) {
        if (flowCtrlService != null) {
            try {
                flowCtrlService.sendEvent(msg);
            } catch (RemoteException e) {
                TLogger.e(TAG, "bootactivity-postEvent : remote exception!");
            }
        }
    }

}
