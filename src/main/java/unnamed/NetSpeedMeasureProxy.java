/*
 * Client-side stub of NetSpeedMeasure that turns each method into a synchronous Binder transaction
 * on the remote IBinder. Every method follows one pattern: obtain request and reply parcels, write
 * the interface token and arguments, transact with a fixed code, rethrow any remote exception with
 * readException, and recycle both parcels in finally. The codes 1 to 5 must stay in step with
 * NetSpeedMeasureStub.onTransact.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class NetSpeedMeasureProxy
  implements NetSpeedMeasure
{
  private IBinder remote;

  NetSpeedMeasureProxy(IBinder ibinder)
  {
    this.remote = ibinder;
  }

  public IBinder asBinder() {
    return this.remote;
  }

  public void registerCallback(NetSpeedCallback netspeedcallback) throws RemoteException
  {
    Parcel parcel = Parcel.obtain();
    Parcel parcel1 = Parcel.obtain();
    try {
      parcel.writeInterfaceToken("com.qihoo.nettraffic.netspeed.measure.INetSpeedMeasure");
      // A null callback is sent as a null binder; the stub then registers null, which clears the
      // callback held by SpeedMonitor2.
      parcel.writeStrongBinder(netspeedcallback != null ? netspeedcallback.asBinder() : null);

      // Flag 0 makes the call two-way, so transact blocks until the service replies.
      this.remote.transact(1, parcel, parcel1, 0);

      parcel1.readException();
    }
    finally
    {
      parcel1.recycle();
      parcel.recycle();
    }
  }

  public void unregisterCallback()
    throws RemoteException
  {
    Parcel parcel = Parcel.obtain();
    Parcel parcel1 = Parcel.obtain();
    try {
      parcel.writeInterfaceToken("com.qihoo.nettraffic.netspeed.measure.INetSpeedMeasure");

      this.remote.transact(2, parcel, parcel1, 0);

      parcel1.readException();
    }
    finally
    {
      parcel1.recycle();
      parcel.recycle();
    }
  }

  public void start() throws RemoteException
  {
    Parcel parcel = Parcel.obtain();
    Parcel parcel1 = Parcel.obtain();
    try {
      parcel.writeInterfaceToken("com.qihoo.nettraffic.netspeed.measure.INetSpeedMeasure");

      this.remote.transact(3, parcel, parcel1, 0);

      parcel1.readException();
    }
    finally
    {
      parcel1.recycle();
      parcel.recycle();
    }
  }

  public void stop() throws RemoteException
  {
    Parcel parcel = Parcel.obtain();
    Parcel parcel1 = Parcel.obtain();
    try {
      parcel.writeInterfaceToken("com.qihoo.nettraffic.netspeed.measure.INetSpeedMeasure");

      this.remote.transact(4, parcel, parcel1, 0);

      parcel1.readException();
    }
    finally
    {
      parcel1.recycle();
      parcel.recycle();
    }
  }

  public int getState() throws RemoteException
  {
    Parcel parcel = Parcel.obtain();
    Parcel parcel1 = Parcel.obtain();
    try {
      parcel.writeInterfaceToken("com.qihoo.nettraffic.netspeed.measure.INetSpeedMeasure");

      this.remote.transact(5, parcel, parcel1, 0);

      parcel1.readException();
      // The reply carries the no-exception header first and then the int, the order the stub
      // writes them in.
      return parcel1.readInt();
    }
    finally
    {
      parcel1.recycle();
      parcel.recycle();
    }
  }
}
