/*
 * A binder interface with two calls: one passes per-uid speeds and a daemon-closed flag, the other
 * forces a save.
 */
package com.qihoo.nettraffic.provider;

import android.os.IInterface;
import android.os.RemoteException;

import com.qihoo.nettraffic.opti.floatwindows.ParcelableSparseArray;

public interface IUidTrafficStorage extends IInterface {

    void updateUidTraffic(boolean isDaemonClosed, ParcelableSparseArray uidSpeed) throws RemoteException;

    void forceSave() throws RemoteException;
}
