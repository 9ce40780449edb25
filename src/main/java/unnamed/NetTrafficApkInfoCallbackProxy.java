/*
 * Client-side binder proxy that packs one progress report into a Parcel and sends it to the remote
 * callback as transaction 1. The call is synchronous, and any exception the remote side reports is
 * rethrown.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.qihoo.nettraffic.INetTrafficApkInfoCallback;

import java.util.Map;

public class NetTrafficApkInfoCallbackProxy implements INetTrafficApkInfoCallback {
    private IBinder remote;

    public NetTrafficApkInfoCallbackProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    @Override
    public void onReadingNetTrafficApkInfoDone(Map trashFileList, long totalTrashFileSize, String trashFileCountDescription, int trashFileCount, String fileSizeDescription, int percentage, boolean isFinished) throws RemoteException {
        int i = 1;
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            // The interface token and the order of the writes below must match the order in which
            // the receiving side reads them.
            _data.writeInterfaceToken("com.qihoo.nettraffic.INetTrafficApkInfoCallback");
            _data.writeMap(trashFileList);
            _data.writeLong(totalTrashFileSize);
            _data.writeString(trashFileCountDescription);
            _data.writeInt(trashFileCount);
            _data.writeString(fileSizeDescription);
            _data.writeInt(percentage);
            if (!isFinished) {
                i = 0;
            }
            // The boolean goes out as an int, 1 for finished and 0 otherwise.
            _data.writeInt(i);
            this.remote.transact(1, _data, _reply, 0);
            _reply.readException();
        } finally {
            // Both parcels come from the pool and are recycled even when transact or readException
            // throws.
            _reply.recycle();
            _data.recycle();
        }
    }
}
