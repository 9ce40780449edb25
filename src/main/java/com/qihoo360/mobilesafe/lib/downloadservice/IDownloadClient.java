package com.qihoo360.mobilesafe.lib.downloadservice;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * A download's client, told by the host's download service how its task goes (DownloadClientProxy
 * is its binder proxy).
 */
public interface IDownloadClient extends IInterface {

    void onTaskStarted(int taskId) throws RemoteException;

    void onUpdateProgress(int taskId, int progress) throws RemoteException;

    void onTaskDone(int taskId, int reason) throws RemoteException;
}
