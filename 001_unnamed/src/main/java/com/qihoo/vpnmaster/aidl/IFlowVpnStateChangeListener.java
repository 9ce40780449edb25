package com.qihoo.vpnmaster.aidl;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/**
 * Callback interface the service uses to push state, traffic and ad-intercept updates back to a
 * client.
 */
public interface IFlowVpnStateChangeListener extends IInterface {
    void onAdInterceptReceive(List list) throws RemoteException;

    void onStateChange(int i) throws RemoteException;

    void onTrafficReceive(int i, List list) throws RemoteException;
}
