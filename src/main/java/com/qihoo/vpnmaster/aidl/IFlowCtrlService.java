package com.qihoo.vpnmaster.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;
import java.util.Map;

import unnamed.FlowCtrlServiceProxy;

/**
 * Binder interface of TianjiFlowVpnService: VPN events, switches, zip level, per-app forbid-net,
 * background-flow blacklist, no-save apps and state listeners.
 */
public interface IFlowCtrlService extends IInterface {
    void sendEvent(int type) throws RemoteException;

    void enableZip(boolean enable) throws RemoteException;

    void enableEnc(boolean enable) throws RemoteException;

    void enableTrafficStatistics(boolean enable) throws RemoteException;

    void enableAdBlock(boolean enable) throws RemoteException;

    void setZipLevel(int level) throws RemoteException;

    void addAppForbidNet(String pkg, int type) throws RemoteException;

    void cancleAppForbidNet(String pkg, int type) throws RemoteException;

    void addAppsForbidNet(List packages, int type) throws RemoteException;

    void cancleAppsForbidNet(List packages, int type) throws RemoteException;

    void insertBackFlowBlack(String pkg, int type) throws RemoteException;

    void removeBackFlowBlack(String pkg) throws RemoteException;

    void batchInsertBackFlowBlack(Map appName) throws RemoteException;

    void batchRemoveBackFlowBlack(List packages) throws RemoteException;

    void addNoSaveApp(String pkg) throws RemoteException;

    void cancleNoSaveApp(String pkg) throws RemoteException;

    void addNoSaveApps(List packages) throws RemoteException;

    void cancleNoSaveApps(List packages) throws RemoteException;

    void registerVpnStateChangeListener(IVpnStateChangeListener listener) throws RemoteException;

    void unRegisterVpnStateChangeListener(IVpnStateChangeListener listener) throws RemoteException;

    /**
     * Server-side base. Transaction codes 1 to 20 follow the order of the methods above and must
     * stay in step with FlowCtrlServiceProxy.
     */
    public abstract class Stub extends Binder implements IFlowCtrlService {
        private static final String DESCRIPTOR = "com.qihoo.vpnmaster.aidl.IFlowCtrlService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IFlowCtrlService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface queryLocalInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IFlowCtrlService)) {
                return new FlowCtrlServiceProxy(binder);
            }
            return (IFlowCtrlService) queryLocalInterface;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    parcel.enforceInterface(DESCRIPTOR);
                    sendEvent(parcel.readInt());
                    reply.writeNoException();
                    return true;
                case 2:
                    parcel.enforceInterface(DESCRIPTOR);
                    enableZip(parcel.readInt() != 0);
                    reply.writeNoException();
                    return true;
                case 3:
                    parcel.enforceInterface(DESCRIPTOR);
                    enableEnc(parcel.readInt() != 0);
                    reply.writeNoException();
                    return true;
                case 4:
                    parcel.enforceInterface(DESCRIPTOR);
                    enableTrafficStatistics(parcel.readInt() != 0);
                    reply.writeNoException();
                    return true;
                case 5:
                    parcel.enforceInterface(DESCRIPTOR);
                    enableAdBlock(parcel.readInt() != 0);
                    reply.writeNoException();
                    return true;
                case 6:
                    parcel.enforceInterface(DESCRIPTOR);
                    setZipLevel(parcel.readInt());
                    reply.writeNoException();
                    return true;
                case 7:
                    parcel.enforceInterface(DESCRIPTOR);
                    addAppForbidNet(parcel.readString(), parcel.readInt());
                    reply.writeNoException();
                    return true;
                case 8:
                    parcel.enforceInterface(DESCRIPTOR);
                    cancleAppForbidNet(parcel.readString(), parcel.readInt());
                    reply.writeNoException();
                    return true;
                case 9:
                    parcel.enforceInterface(DESCRIPTOR);
                    addAppsForbidNet(parcel.readArrayList(getClass().getClassLoader()), parcel.readInt());
                    reply.writeNoException();
                    return true;
                case 10:
                    parcel.enforceInterface(DESCRIPTOR);
                    cancleAppsForbidNet(parcel.readArrayList(getClass().getClassLoader()), parcel.readInt());
                    reply.writeNoException();
                    return true;
                case 11:
                    parcel.enforceInterface(DESCRIPTOR);
                    insertBackFlowBlack(parcel.readString(), parcel.readInt());
                    reply.writeNoException();
                    return true;
                case 12:
                    parcel.enforceInterface(DESCRIPTOR);
                    removeBackFlowBlack(parcel.readString());
                    reply.writeNoException();
                    return true;
                case 13:
                    parcel.enforceInterface(DESCRIPTOR);
                    batchInsertBackFlowBlack(parcel.readHashMap(getClass().getClassLoader()));
                    reply.writeNoException();
                    return true;
                case 14:
                    parcel.enforceInterface(DESCRIPTOR);
                    batchRemoveBackFlowBlack(parcel.readArrayList(getClass().getClassLoader()));
                    reply.writeNoException();
                    return true;
                case 15:
                    parcel.enforceInterface(DESCRIPTOR);
                    addNoSaveApp(parcel.readString());
                    reply.writeNoException();
                    return true;
                case 16:
                    parcel.enforceInterface(DESCRIPTOR);
                    cancleNoSaveApp(parcel.readString());
                    reply.writeNoException();
                    return true;
                case 17:
                    parcel.enforceInterface(DESCRIPTOR);
                    addNoSaveApps(parcel.readArrayList(getClass().getClassLoader()));
                    reply.writeNoException();
                    return true;
                case 18:
                    parcel.enforceInterface(DESCRIPTOR);
                    cancleNoSaveApps(parcel.readArrayList(getClass().getClassLoader()));
                    reply.writeNoException();
                    return true;
                case 19:
                    parcel.enforceInterface(DESCRIPTOR);
                    registerVpnStateChangeListener(IVpnStateChangeListener.Stub.asInterface(parcel.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 20:
                    parcel.enforceInterface(DESCRIPTOR);
                    unRegisterVpnStateChangeListener(IVpnStateChangeListener.Stub.asInterface(parcel.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, parcel, reply, flags);
            }
        }
    }
}
