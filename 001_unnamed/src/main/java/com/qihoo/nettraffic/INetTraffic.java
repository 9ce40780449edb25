package com.qihoo.nettraffic;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Each call crosses a binder, so remote failures surface as RemoteException.
 */
public interface INetTraffic extends IInterface {
    long getDayTraffic(int index) throws RemoteException;
}
