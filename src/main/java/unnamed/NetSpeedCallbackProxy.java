package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Sending side of NetSpeedCallback, with the codes NetSpeedCallbackStub reads.
 */
class NetSpeedCallbackProxy
  implements NetSpeedCallback
{
  private IBinder remote;

  NetSpeedCallbackProxy(IBinder ibinder)
  {
    this.remote = ibinder;
  }

  public IBinder asBinder() {
    return this.remote;
  }

  public void onStart() throws RemoteException
  {
    Parcel parcel = Parcel.obtain();
    Parcel parcel1 = Parcel.obtain();
    try {
      parcel.writeInterfaceToken("com.qihoo.nettraffic.netspeed.measure.INetSpeedCallback");
      this.remote.transact(1, parcel, parcel1, 0);
      parcel1.readException();
    }
    finally
    {
      parcel1.recycle();
      parcel.recycle();
    }
  }

  public void onLatency(long l) throws RemoteException
  {
    Parcel parcel = Parcel.obtain();
    Parcel parcel1 = Parcel.obtain();
    try {
      parcel.writeInterfaceToken("com.qihoo.nettraffic.netspeed.measure.INetSpeedCallback");
      parcel.writeLong(l);
      this.remote.transact(2, parcel, parcel1, 0);
      parcel1.readException();
    }
    finally
    {
      parcel1.recycle();
      parcel.recycle();
    }
  }

  public void onSpeed(float f) throws RemoteException
  {
    Parcel parcel = Parcel.obtain();
    Parcel parcel1 = Parcel.obtain();
    try {
      parcel.writeInterfaceToken("com.qihoo.nettraffic.netspeed.measure.INetSpeedCallback");
      parcel.writeFloat(f);
      this.remote.transact(3, parcel, parcel1, 0);
      parcel1.readException();
    }
    finally
    {
      parcel1.recycle();
      parcel.recycle();
    }
  }

  public void onFinish(float f) throws RemoteException
  {
    Parcel parcel = Parcel.obtain();
    Parcel parcel1 = Parcel.obtain();
    try {
      parcel.writeInterfaceToken("com.qihoo.nettraffic.netspeed.measure.INetSpeedCallback");
      parcel.writeFloat(f);
      this.remote.transact(4, parcel, parcel1, 0);
      parcel1.readException();
    }
    finally
    {
      parcel1.recycle();
      parcel.recycle();
    }
  }

  public void onStatus(int i) throws RemoteException
  {
    Parcel parcel = Parcel.obtain();
    Parcel parcel1 = Parcel.obtain();
    try {
      parcel.writeInterfaceToken("com.qihoo.nettraffic.netspeed.measure.INetSpeedCallback");
      parcel.writeInt(i);
      this.remote.transact(5, parcel, parcel1, 0);
      parcel1.readException();
    }
    finally
    {
      parcel1.recycle();
      parcel.recycle();
    }
  }
}
