package com.qihoo.vpnmaster.aidl;

import android.os.IInterface;
import android.os.RemoteException;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import unnamed.FlowVpnServiceProxy;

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

    /**
     * Server-side base that turns incoming binder transactions into IFlowVpnService calls. Transaction
     * codes 1 to 14 must stay in step with FlowVpnServiceProxy, or calls land on the wrong method.
     */
    public abstract class Stub extends Binder implements IFlowVpnService {
        /**
         * Interface token checked on every transaction. It must match the proxy's token byte for byte.
         */
        private static final String DESCRIPTOR = "com.qihoo.vpnmaster.aidl.IFlowVpnService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. A binder in the same process hands back its local object, so
         * calls skip parceling. Any other binder is wrapped in a proxy.
         */
        public static IFlowVpnService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface queryLocalInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IFlowVpnService)) {
                return new FlowVpnServiceProxy(binder);
            }
            return (IFlowVpnService) queryLocalInterface;
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Each case checks the token, reads the arguments in the order the proxy wrote them, and
         * writes the no-exception header before any result. Changing either order corrupts the reply.
         */
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            // Defaults to true. Only case 14 clears it, when the flag read is zero.
            boolean z = true;
            switch (i) {
                case 1:
                    int startVpn;
                    parcel.enforceInterface(DESCRIPTOR);
                    // The config is preceded by an int flag. Zero means the caller sent null, and no
                    // config bytes follow.
                    startVpn = startVpn(parcel.readInt() != 0 ? (FlowVpnConfig) FlowVpnConfig.CREATOR.createFromParcel(parcel) : null);
                    parcel2.writeNoException();
                    parcel2.writeInt(startVpn);
                    return true;
                case 2:
                    int reconfLocal;
                    parcel.enforceInterface(DESCRIPTOR);
                    reconfLocal = reconfLocal(parcel.readInt() != 0 ? (FlowVpnConfig) FlowVpnConfig.CREATOR.createFromParcel(parcel) : null);
                    parcel2.writeNoException();
                    parcel2.writeInt(reconfLocal);
                    return true;
                case 3:
                    int stopVpn;
                    parcel.enforceInterface(DESCRIPTOR);
                    stopVpn = stopVpn();
                    parcel2.writeNoException();
                    parcel2.writeInt(stopVpn);
                    return true;
                case 4:
                    int registerVpnStateChangeListener;
                    parcel.enforceInterface(DESCRIPTOR);
                    registerVpnStateChangeListener = registerVpnStateChangeListener(IFlowVpnStateChangeListener.Stub.asInterface(parcel.readStrongBinder()));
                    parcel2.writeNoException();
                    parcel2.writeInt(registerVpnStateChangeListener);
                    return true;
                case 5:
                    int perAppTraffic;
                    parcel.enforceInterface(DESCRIPTOR);
                    perAppTraffic = getPerAppTraffic();
                    parcel2.writeNoException();
                    parcel2.writeInt(perAppTraffic);
                    return true;
                case 6:
                    int reloadBlackList;
                    parcel.enforceInterface(DESCRIPTOR);
                    reloadBlackList = reloadBlackList();
                    parcel2.writeNoException();
                    parcel2.writeInt(reloadBlackList);
                    return true;
                case 7:
                    int reloadZipLevel;
                    parcel.enforceInterface(DESCRIPTOR);
                    reloadZipLevel = reloadZipLevel();
                    parcel2.writeNoException();
                    parcel2.writeInt(reloadZipLevel);
                    return true;
                case 8:
                    int adInterceptData;
                    parcel.enforceInterface(DESCRIPTOR);
                    adInterceptData = getAdInterceptData();
                    parcel2.writeNoException();
                    parcel2.writeInt(adInterceptData);
                    return true;
                case 9:
                    int insertBgApp;
                    parcel.enforceInterface(DESCRIPTOR);
                    // Java evaluates the arguments left to right, so the first int read becomes the
                    // first parameter.
                    insertBgApp = insertBgApp(parcel.readInt(), parcel.readInt());
                    parcel2.writeNoException();
                    parcel2.writeInt(insertBgApp);
                    return true;
                case 10:
                    int removeBgApp;
                    parcel.enforceInterface(DESCRIPTOR);
                    removeBgApp = removeBgApp(parcel.readInt());
                    parcel2.writeNoException();
                    parcel2.writeInt(removeBgApp);
                    return true;
                case 11:
                    int adInterceptEnable;
                    parcel.enforceInterface(DESCRIPTOR);
                    // Any nonzero int is read as true.
                    adInterceptEnable = setAdInterceptEnable(parcel.readInt() != 0);
                    parcel2.writeNoException();
                    parcel2.writeInt(adInterceptEnable);
                    return true;
                case 12:
                    int startWiFiVPN;
                    parcel.enforceInterface(DESCRIPTOR);
                    startWiFiVPN = startWiFiVPN(parcel.readInt() != 0 ? (FlowVpnConfig) FlowVpnConfig.CREATOR.createFromParcel(parcel) : null);
                    parcel2.writeNoException();
                    parcel2.writeInt(startWiFiVPN);
                    return true;
                case 13:
                    int stopWiFiVPN;
                    parcel.enforceInterface(DESCRIPTOR);
                    stopWiFiVPN = stopWiFiVPN();
                    parcel2.writeNoException();
                    parcel2.writeInt(stopWiFiVPN);
                    return true;
                case 14:
                    // Any nonzero flag enables protection. No status int is written back.
                    parcel.enforceInterface(DESCRIPTOR);
                    if (parcel.readInt() == 0) {
                        z = false;
                    }
                    setProtectAll(z);
                    parcel2.writeNoException();
                    return true;
                // Binder's built-in descriptor query. It is answered without a token check, because
                // the caller does not yet know the interface.
                case IBinder.INTERFACE_TRANSACTION /*1598968902*/:
                    parcel2.writeString(DESCRIPTOR);
                    return true;
                default:
                    // Unknown codes go to Binder, which handles its own system transactions.
                    return super.onTransact(i, parcel, parcel2, i2);
            }
        }
    }
}
