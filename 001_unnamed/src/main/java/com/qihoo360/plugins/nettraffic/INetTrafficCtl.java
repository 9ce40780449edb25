package com.qihoo360.plugins.nettraffic;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface: every call can throw RemoteException, for example when the remote process has
 * died.
 */
public interface INetTrafficCtl extends IInterface {

    void startNetFloatView() throws RemoteException;

    boolean isStarted() throws RemoteException;

    void stopNetFlowView() throws RemoteException;
}
