package com.qihoo.nettraffic;

import android.os.IInterface;
import android.os.RemoteException;

public interface INetTrafficApkInfoReader extends IInterface {
    /**
     * The callback crosses as a binder, so the reader can call it remotely.
     */
    void startReadingNetTrafficInfo(INetTrafficApkInfoCallback callback) throws RemoteException;
    void stopReadingNetTrafficInfo() throws RemoteException;
}
