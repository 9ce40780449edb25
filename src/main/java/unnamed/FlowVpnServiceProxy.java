package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.qihoo.vpnmaster.aidl.IFlowVpnService;
import com.qihoo.vpnmaster.aidl.IVpnStateChangeListener;
import com.qihoo.vpnmaster.model.VPNSetting;

import java.util.List;

/**
 * Client-side marshaller for IFlowVpnService behind a remote binder; codes match the Stub.
 */
public class FlowVpnServiceProxy implements IFlowVpnService {
    private IBinder remote;

    public FlowVpnServiceProxy(IBinder iBinder) {
        this.remote = iBinder;
    }

    public IBinder asBinder() {
        return this.remote;
    }

    private Parcel begin() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.qihoo.vpnmaster.aidl.IFlowVpnService");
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

    public void startVpn(VPNSetting setting) throws RemoteException {
        Parcel data = begin();
        if (setting != null) {
            data.writeInt(1);
            setting.writeToParcel(data, 0);
        } else {
            data.writeInt(0);
        }
        call(1, data);
    }

    public void stopVpn() throws RemoteException {
        Parcel data = begin();
        call(2, data);
    }

    public void handleNoNet(boolean noNet) throws RemoteException {
        Parcel data = begin();
        data.writeInt(noNet ? 1 : 0);
        call(3, data);
    }

    public void enableZip(boolean enable) throws RemoteException {
        Parcel data = begin();
        data.writeInt(enable ? 1 : 0);
        call(4, data);
    }

    public void enableEnc(boolean enable) throws RemoteException {
        Parcel data = begin();
        data.writeInt(enable ? 1 : 0);
        call(5, data);
    }

    public void enableTrafficStatistics(boolean enable) throws RemoteException {
        Parcel data = begin();
        data.writeInt(enable ? 1 : 0);
        call(6, data);
    }

    public void enableAdBlock(boolean enable) throws RemoteException {
        Parcel data = begin();
        data.writeInt(enable ? 1 : 0);
        call(7, data);
    }

    public void addAppForbidNet(String packageName, int type) throws RemoteException {
        Parcel data = begin();
        data.writeString(packageName);
        data.writeInt(type);
        call(8, data);
    }

    public void cancleAppForbidNet(String packageName, int type) throws RemoteException {
        Parcel data = begin();
        data.writeString(packageName);
        data.writeInt(type);
        call(9, data);
    }

    public void addAppsForbidNet(List packageNames, int type) throws RemoteException {
        Parcel data = begin();
        data.writeList(packageNames);
        data.writeInt(type);
        call(10, data);
    }

    public void cancleAppsForbidNet(List packageNames, int type) throws RemoteException {
        Parcel data = begin();
        data.writeList(packageNames);
        data.writeInt(type);
        call(11, data);
    }

    public void addAppForbidbackNet(String packageName) throws RemoteException {
        Parcel data = begin();
        data.writeString(packageName);
        call(12, data);
    }

    public void cancleAppForbidbacknet(String packageName) throws RemoteException {
        Parcel data = begin();
        data.writeString(packageName);
        call(13, data);
    }

    public void addAppsForbidbackNet(List packageNames) throws RemoteException {
        Parcel data = begin();
        data.writeList(packageNames);
        call(14, data);
    }

    public void cancleAppsForbidbackNet(List packageNames) throws RemoteException {
        Parcel data = begin();
        data.writeList(packageNames);
        call(15, data);
    }

    public void addNoSaveApp(String packageName) throws RemoteException {
        Parcel data = begin();
        data.writeString(packageName);
        call(16, data);
    }

    public void cancleNoSaveApp(String packageName) throws RemoteException {
        Parcel data = begin();
        data.writeString(packageName);
        call(17, data);
    }

    public void addNoSaveApps(List packageNames) throws RemoteException {
        Parcel data = begin();
        data.writeList(packageNames);
        call(18, data);
    }

    public void cancleNoSaveApps(List packageNames) throws RemoteException {
        Parcel data = begin();
        data.writeList(packageNames);
        call(19, data);
    }

    public int registerVpnStateChangeListener(String packageName, IVpnStateChangeListener listener) throws RemoteException {
        Parcel data = begin();
        data.writeString(packageName);
        data.writeStrongBinder(listener != null ? listener.asBinder() : null);
        Parcel reply = Parcel.obtain();
        try {
            this.remote.transact(20, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    public void unRegisterVpnStateChangeListener(String packageName) throws RemoteException {
        Parcel data = begin();
        data.writeString(packageName);
        call(21, data);
    }

    public void setZipLevel(int zipLevel) throws RemoteException {
        Parcel data = begin();
        data.writeInt(zipLevel);
        call(22, data);
    }
}
