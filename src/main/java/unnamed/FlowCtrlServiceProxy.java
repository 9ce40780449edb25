package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.qihoo.vpnmaster.aidl.IFlowCtrlService;
import com.qihoo.vpnmaster.aidl.IVpnStateChangeListener;

import java.util.List;
import java.util.Map;

/**
 * Client-side marshaller for IFlowCtrlService behind a remote binder; codes match the Stub.
 */
public class FlowCtrlServiceProxy implements IFlowCtrlService {
    private IBinder remote;

    public FlowCtrlServiceProxy(IBinder iBinder) {
        this.remote = iBinder;
    }

    public IBinder asBinder() {
        return this.remote;
    }

    private Parcel begin() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.qihoo.vpnmaster.aidl.IFlowCtrlService");
        return data;
    }

    /**
     * Blocking two-way call; readException rethrows a failure raised on the other side.
     */
    private void call(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.remote.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    public void sendEvent(int type) throws RemoteException {
        Parcel data = begin();
        data.writeInt(type);
        call(1, data);
    }

    public void enableZip(boolean enable) throws RemoteException {
        Parcel data = begin();
        data.writeInt(enable ? 1 : 0);
        call(2, data);
    }

    public void enableEnc(boolean enable) throws RemoteException {
        Parcel data = begin();
        data.writeInt(enable ? 1 : 0);
        call(3, data);
    }

    public void enableTrafficStatistics(boolean enable) throws RemoteException {
        Parcel data = begin();
        data.writeInt(enable ? 1 : 0);
        call(4, data);
    }

    public void enableAdBlock(boolean enable) throws RemoteException {
        Parcel data = begin();
        data.writeInt(enable ? 1 : 0);
        call(5, data);
    }

    public void setZipLevel(int level) throws RemoteException {
        Parcel data = begin();
        data.writeInt(level);
        call(6, data);
    }

    public void addAppForbidNet(String pkg, int type) throws RemoteException {
        Parcel data = begin();
        data.writeString(pkg);
        data.writeInt(type);
        call(7, data);
    }

    public void cancleAppForbidNet(String pkg, int type) throws RemoteException {
        Parcel data = begin();
        data.writeString(pkg);
        data.writeInt(type);
        call(8, data);
    }

    public void addAppsForbidNet(List packages, int type) throws RemoteException {
        Parcel data = begin();
        data.writeList(packages);
        data.writeInt(type);
        call(9, data);
    }

    public void cancleAppsForbidNet(List packages, int type) throws RemoteException {
        Parcel data = begin();
        data.writeList(packages);
        data.writeInt(type);
        call(10, data);
    }

    public void insertBackFlowBlack(String pkg, int type) throws RemoteException {
        Parcel data = begin();
        data.writeString(pkg);
        data.writeInt(type);
        call(11, data);
    }

    public void removeBackFlowBlack(String pkg) throws RemoteException {
        Parcel data = begin();
        data.writeString(pkg);
        call(12, data);
    }

    public void batchInsertBackFlowBlack(Map appName) throws RemoteException {
        Parcel data = begin();
        data.writeMap(appName);
        call(13, data);
    }

    public void batchRemoveBackFlowBlack(List packages) throws RemoteException {
        Parcel data = begin();
        data.writeList(packages);
        call(14, data);
    }

    public void addNoSaveApp(String pkg) throws RemoteException {
        Parcel data = begin();
        data.writeString(pkg);
        call(15, data);
    }

    public void cancleNoSaveApp(String pkg) throws RemoteException {
        Parcel data = begin();
        data.writeString(pkg);
        call(16, data);
    }

    public void addNoSaveApps(List packages) throws RemoteException {
        Parcel data = begin();
        data.writeList(packages);
        call(17, data);
    }

    public void cancleNoSaveApps(List packages) throws RemoteException {
        Parcel data = begin();
        data.writeList(packages);
        call(18, data);
    }

    public void registerVpnStateChangeListener(IVpnStateChangeListener listener) throws RemoteException {
        Parcel data = begin();
        data.writeStrongBinder(listener != null ? listener.asBinder() : null);
        call(19, data);
    }

    public void unRegisterVpnStateChangeListener(IVpnStateChangeListener listener) throws RemoteException {
        Parcel data = begin();
        data.writeStrongBinder(listener != null ? listener.asBinder() : null);
        call(20, data);
    }
}
