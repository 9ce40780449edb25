package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.qihoo.nettraffic.INetTrafficInfoCallback;
import com.qihoo.nettraffic.opti.floatwindows.NetFloatViewInfo;

public class NetTrafficInfoCallbackProxy implements INetTrafficInfoCallback {
    private IBinder remote;

    public NetTrafficInfoCallbackProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    @Override
    public void onNetInfoChange(NetFloatViewInfo info) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.qihoo.nettraffic.INetTrafficInfoCallback");
            if (info != null) {
                _data.writeInt(1);
                info.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            this.remote.transact(1, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
