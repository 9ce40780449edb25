package com.qihoo.nettraffic;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.Map;

public interface INetTrafficApkInfoCallback extends IInterface {
    /**
     * The stub unparcels these in declaration order, so keep both in step.
     */
    void onReadingNetTrafficApkInfoDone(Map infos, long ticks, String name, int index,
                                        String keyword, int initialTraffic, boolean isDone) throws RemoteException;
}
