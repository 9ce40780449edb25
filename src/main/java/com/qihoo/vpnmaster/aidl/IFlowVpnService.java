/*
 * Defines the cross-process contract for controlling the VPN service. On the client side,
 * FlowVpnServiceProxy marshals each call into a numbered transaction. On the service side,
 * Stub.onTransact checks the interface token, unmarshals the arguments in a fixed order, calls the
 * matching abstract method and writes a reply. Stub.asInterface hands back the local object when
 * the caller shares the process, so only cross-process calls pay for parceling. Every numbered
 * transaction except registerVpnStateChangeListener replies with just the no-exception header.
 */
package com.qihoo.vpnmaster.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.qihoo.vpnmaster.model.VPNSetting;

import java.util.List;

import unnamed.FlowVpnServiceProxy;

/**
 * Binder interface of FlowVpnService, called by TianjiFlowVpnService: start and stop the tunnel
 * for a VPNSetting, the no-network state, feature switches, per-app forbid-net (type 1 WiFi, 2
 * mobile), background forbid, no-save apps, zip level and state listeners kept per tag.
 */
public interface IFlowVpnService extends IInterface {
    /**
     * The setting may arrive as null, because the stub passes null when the caller's presence flag
     * is 0.
     */
    void startVpn(VPNSetting setting) throws RemoteException;

    void stopVpn() throws RemoteException;

    void handleNoNet(boolean noNet) throws RemoteException;

    void enableZip(boolean enable) throws RemoteException;

    void enableEnc(boolean enable) throws RemoteException;

    void enableTrafficStatistics(boolean enable) throws RemoteException;

    void enableAdBlock(boolean enable) throws RemoteException;

    void addAppForbidNet(String packageName, int type) throws RemoteException;

    void cancleAppForbidNet(String packageName, int type) throws RemoteException;

    /**
     * The list arrives untyped from readArrayList, and the stub passes its elements on without
     * checking their types.
     */
    void addAppsForbidNet(List packageNames, int type) throws RemoteException;

    void cancleAppsForbidNet(List packageNames, int type) throws RemoteException;

    void addAppForbidbackNet(String packageName) throws RemoteException;

    void cancleAppForbidbacknet(String packageName) throws RemoteException;

    void addAppsForbidbackNet(List packageNames) throws RemoteException;

    void cancleAppsForbidbackNet(List packageNames) throws RemoteException;

    void addNoSaveApp(String packageName) throws RemoteException;

    void cancleNoSaveApp(String packageName) throws RemoteException;

    void addNoSaveApps(List packageNames) throws RemoteException;

    void cancleNoSaveApps(List packageNames) throws RemoteException;

    /**
     * The int produced here is written back to the caller after the no-exception header.
     */
    int registerVpnStateChangeListener(String packageName, IVpnStateChangeListener listener) throws RemoteException;

    /**
     * Takes only the package name, so removal is keyed by that string and not by the listener
     * object.
     */
    void unRegisterVpnStateChangeListener(String packageName) throws RemoteException;

    void setZipLevel(int zipLevel) throws RemoteException;

    /**
     * Server-side base that turns incoming binder transactions into IFlowVpnService calls. Transaction
     * codes 1 to 22 follow the order above and must stay in step with FlowVpnServiceProxy.
     */
    public abstract class Stub extends Binder implements IFlowVpnService {
        /**
         * Interface token checked on every transaction. It must match the proxy's token byte for byte.
         */
        private static final String DESCRIPTOR = "com.qihoo.vpnmaster.aidl.IFlowVpnService";

        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface in asInterface
            // can find it in the same process; without it, even local callers would be given a
            // proxy.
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
            // An object registered under the token that does not implement this interface also
            // takes the proxy path.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IFlowVpnService)) {
                return new FlowVpnServiceProxy(binder);
            }
            return (IFlowVpnService) queryLocalInterface;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    // Reads the token the proxy wrote at the start of the parcel and throws if it
                    // differs, so it must run before any argument is read.
                    parcel.enforceInterface(DESCRIPTOR);
                    // The leading int is a presence flag. A value of 0 means a null setting and
                    // nothing more is read, while any other value means the setting's fields
                    // follow and are rebuilt by its CREATOR.
                    startVpn(parcel.readInt() != 0 ? (VPNSetting) VPNSetting.CREATOR.createFromParcel(parcel) : null);
                    // Written only after the call returns, so a method that throws never reaches
                    // this line.
                    reply.writeNoException();
                    return true;
                case 2:
                    parcel.enforceInterface(DESCRIPTOR);
                    stopVpn();
                    reply.writeNoException();
                    return true;
                case 3:
                    parcel.enforceInterface(DESCRIPTOR);
                    // Booleans travel as ints, and any nonzero value counts as true.
                    handleNoNet(parcel.readInt() != 0);
                    reply.writeNoException();
                    return true;
                case 4:
                    parcel.enforceInterface(DESCRIPTOR);
                    enableZip(parcel.readInt() != 0);
                    reply.writeNoException();
                    return true;
                case 5:
                    parcel.enforceInterface(DESCRIPTOR);
                    enableEnc(parcel.readInt() != 0);
                    reply.writeNoException();
                    return true;
                case 6:
                    parcel.enforceInterface(DESCRIPTOR);
                    enableTrafficStatistics(parcel.readInt() != 0);
                    reply.writeNoException();
                    return true;
                case 7:
                    parcel.enforceInterface(DESCRIPTOR);
                    enableAdBlock(parcel.readInt() != 0);
                    reply.writeNoException();
                    return true;
                case 8:
                    parcel.enforceInterface(DESCRIPTOR);
                    // The string is read before the int, matching the proxy's write order; reading
                    // them the other way would misread both values.
                    addAppForbidNet(parcel.readString(), parcel.readInt());
                    reply.writeNoException();
                    return true;
                case 9:
                    parcel.enforceInterface(DESCRIPTOR);
                    cancleAppForbidNet(parcel.readString(), parcel.readInt());
                    reply.writeNoException();
                    return true;
                case 10:
                    parcel.enforceInterface(DESCRIPTOR);
                    // readArrayList rebuilds each element with the stub's own class loader, so any
                    // non-primitive element class must be visible to that loader.
                    addAppsForbidNet(parcel.readArrayList(getClass().getClassLoader()), parcel.readInt());
                    reply.writeNoException();
                    return true;
                case 11:
                    parcel.enforceInterface(DESCRIPTOR);
                    cancleAppsForbidNet(parcel.readArrayList(getClass().getClassLoader()), parcel.readInt());
                    reply.writeNoException();
                    return true;
                case 12:
                    parcel.enforceInterface(DESCRIPTOR);
                    addAppForbidbackNet(parcel.readString());
                    reply.writeNoException();
                    return true;
                case 13:
                    parcel.enforceInterface(DESCRIPTOR);
                    cancleAppForbidbacknet(parcel.readString());
                    reply.writeNoException();
                    return true;
                case 14:
                    parcel.enforceInterface(DESCRIPTOR);
                    addAppsForbidbackNet(parcel.readArrayList(getClass().getClassLoader()));
                    reply.writeNoException();
                    return true;
                case 15:
                    parcel.enforceInterface(DESCRIPTOR);
                    cancleAppsForbidbackNet(parcel.readArrayList(getClass().getClassLoader()));
                    reply.writeNoException();
                    return true;
                case 16:
                    parcel.enforceInterface(DESCRIPTOR);
                    addNoSaveApp(parcel.readString());
                    reply.writeNoException();
                    return true;
                case 17:
                    parcel.enforceInterface(DESCRIPTOR);
                    cancleNoSaveApp(parcel.readString());
                    reply.writeNoException();
                    return true;
                case 18:
                    parcel.enforceInterface(DESCRIPTOR);
                    addNoSaveApps(parcel.readArrayList(getClass().getClassLoader()));
                    reply.writeNoException();
                    return true;
                case 19:
                    parcel.enforceInterface(DESCRIPTOR);
                    cancleNoSaveApps(parcel.readArrayList(getClass().getClassLoader()));
                    reply.writeNoException();
                    return true;
                case 20:
                    parcel.enforceInterface(DESCRIPTOR);
                    // The package name is read before the listener binder, and the binder is
                    // wrapped through IVpnStateChangeListener.Stub.asInterface before the call.
                    int result = registerVpnStateChangeListener(parcel.readString(), IVpnStateChangeListener.Stub.asInterface(parcel.readStrongBinder()));
                    reply.writeNoException();
                    // Comes after writeNoException because the proxy reads the exception header
                    // first and then the result.
                    reply.writeInt(result);
                    return true;
                case 21:
                    parcel.enforceInterface(DESCRIPTOR);
                    unRegisterVpnStateChangeListener(parcel.readString());
                    reply.writeNoException();
                    return true;
                case 22:
                    parcel.enforceInterface(DESCRIPTOR);
                    // The level is passed through unchanged, with no range check at this layer.
                    setZipLevel(parcel.readInt());
                    reply.writeNoException();
                    return true;
                // Answered without a token check so callers can discover the interface.
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    // Codes outside 1 to 22 and the interface query fall through to Binder's
                    // default handling, which returns false for codes it does not recognise.
                    return super.onTransact(code, parcel, reply, flags);
            }
        }
    }
}
