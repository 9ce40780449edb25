package com.qihoo.nettraffic;

import android.os.IInterface;
import android.os.RemoteException;

import com.qihoo.nettraffic.opti.floatwindows.NetFloatViewInfo;

public interface INetTrafficInfoCallback extends IInterface {
    /**
     * info may be null, because the stub passes null when the sender marks it absent.
     */
    void onNetInfoChange(NetFloatViewInfo info) throws RemoteException;
}
