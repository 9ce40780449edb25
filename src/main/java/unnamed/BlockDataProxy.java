/*
 * Client-side Binder proxy for the block data service. Each method writes the interface token and
 * its arguments into a Parcel, sends a synchronous transaction under its own code, and rethrows
 * any exception the service wrote. The boolean methods then read a single int, where nonzero means
 * true. The codes run 1 to 10 in the order the methods appear, and each of the five request
 * methods is paired with a cancel or unregister method. The receiving side must use the same codes
 * and read fields in exactly the order written here, or arguments will be misread.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.qihoo360.mobilesafe.block.servicehelper.IBlockDataProxyCallback;
import com.qihoo360.mobilesafe.block.servicehelper.IBlockDataProxyService;

public class BlockDataProxy implements IBlockDataProxyService {
    /**
     * Remote binder that every transaction goes to; asBinder returns it as this proxy's identity.
     */
    private IBinder binder;

    public BlockDataProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }

    @Override
    public void registerCallback(IBlockDataProxyCallback callback) throws RemoteException {
        // Both parcels come from the shared pool and are recycled in the finally block, so they go
        // back even when transact or readException throws.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // In the standard AIDL pattern the receiving stub checks this token before reading
            // arguments, so it must match the descriptor the service enforces.
            data.writeInterfaceToken("com.qihoo360.mobilesafe.block.servicehelper.IBlockDataProxyService");
            // A null callback is sent as a null binder instead of failing here.
            data.writeStrongBinder((callback != null) ? callback.asBinder() : null);
            // Flag 0 makes the call synchronous, so it blocks until the service has written its
            // reply.
            binder.transact(1, data, reply, 0);
            // Rethrows any exception the service recorded in the reply before anything else is
            // read.
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void unRegisterCallback(IBlockDataProxyCallback callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.qihoo360.mobilesafe.block.servicehelper.IBlockDataProxyService");
            data.writeStrongBinder((callback != null) ? callback.asBinder() : null);
            binder.transact(2, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public boolean importSmsCall(String[] numbers) throws RemoteException {
        boolean result = false;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.qihoo360.mobilesafe.block.servicehelper.IBlockDataProxyService");
            // A null array is written with length -1, so the service receives null rather than an
            // empty array.
            data.writeStringArray(numbers);
            binder.transact(3, data, reply, 0);
            reply.readException();
            // The reply holds a single int: 1 becomes true and 0 false. The try has no catch, so
            // any exception skips the return and the initial value is never returned on its own.
            result = 0 != reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
        return result;
    }

    @Override
    public void cancelImportSmsCall() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.qihoo360.mobilesafe.block.servicehelper.IBlockDataProxyService");
            // Cancel calls send only the token; they carry no arguments and read nothing but a
            // possible exception.
            binder.transact(4, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public boolean restoreSmsForBatchNumber(String[] numbers) throws RemoteException {
        boolean result = false;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.qihoo360.mobilesafe.block.servicehelper.IBlockDataProxyService");
            data.writeStringArray(numbers);
            binder.transact(5, data, reply, 0);
            reply.readException();
            result = 0 != reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
        return result;
    }

    @Override
    public void cancelResotreSmsForBatchNumber() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.qihoo360.mobilesafe.block.servicehelper.IBlockDataProxyService");
            binder.transact(6, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public boolean restoreSmsForSingleNumber(String string, long[] datetimes, boolean reverse) throws RemoteException {
        boolean result = true;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.qihoo360.mobilesafe.block.servicehelper.IBlockDataProxyService");
            // Fields go out as the string, then the long array, then the flag as 1 or 0. The
            // service must read them back in that order.
            data.writeString(string);
            data.writeLongArray(datetimes);
            data.writeInt(reverse ? 1 : 0);
            binder.transact(7, data, reply, 0);
            reply.readException();
            result = 0 != reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
        return result;
    }

    @Override
    public void cancelRestoreSmsForSingleNumber() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.qihoo360.mobilesafe.block.servicehelper.IBlockDataProxyService");
            binder.transact(8, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public boolean importBlackWhite(String[] numbers, boolean reverse, int listType, int numberType)
            throws RemoteException {
        boolean result = true;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.qihoo360.mobilesafe.block.servicehelper.IBlockDataProxyService");
            // Wire order is numbers, reverse as 1 or 0, listType, numberType. Both ints are plain
            // values, so a swap between listType and numberType would not be detected by the
            // receiver.
            data.writeStringArray(numbers);
            data.writeInt(reverse ? 1 : 0);
            data.writeInt(listType);
            data.writeInt(numberType);
            binder.transact(9, data, reply, 0);
            reply.readException();
            result = 0 != reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
        return result;
    }

    @Override
    public void cancelImportBlackWhite() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.qihoo360.mobilesafe.block.servicehelper.IBlockDataProxyService");
            binder.transact(10, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
