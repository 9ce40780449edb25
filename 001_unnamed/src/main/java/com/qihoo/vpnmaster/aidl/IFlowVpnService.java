package com.qihoo.vpnmaster.aidl;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface for controlling the VPN service across processes. Every call except
 * setProtectAll returns an int status.
 */
public interface IFlowVpnService extends IInterface {
    int getAdInterceptData() throws RemoteException;

    int getPerAppTraffic() throws RemoteException;

    int insertBgApp(int i, int i2) throws RemoteException;

    int reconfLocal(FlowVpnConfig flowVpnConfig) throws RemoteException;

    int registerVpnStateChangeListener(IFlowVpnStateChangeListener iFlowVpnStateChangeListener) throws RemoteException;

    int reloadBlackList() throws RemoteException;

    int reloadZipLevel() throws RemoteException;

    int removeBgApp(int i) throws RemoteException;

    int setAdInterceptEnable(boolean z) throws RemoteException;

    /**
     * The only call with no result. Its transaction writes no int to the reply.
     */
    void setProtectAll(boolean z) throws RemoteException;

    int startVpn(FlowVpnConfig flowVpnConfig) throws RemoteException;

    int startWiFiVPN(FlowVpnConfig flowVpnConfig) throws RemoteException;

    int stopVpn() throws RemoteException;

    int stopWiFiVPN() throws RemoteException;
}
