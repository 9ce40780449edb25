/*
 * Turns the three download-client callbacks into synchronous binder transactions on a remote
 * object. Each call writes the interface token and its int arguments in order, then transacts with
 * a fixed code. It rethrows any exception the remote side put in the reply and recycles both
 * parcels in finally.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.qihoo360.mobilesafe.lib.downloadservice.IDownloadClient;

/**
 * Client-side binder proxy for {@link IDownloadClient}.
 */
public class DownloadClientProxy implements IDownloadClient {

	/**
	 * Written first in every request; it must equal the descriptor the remote side checks, or the
	 * call is rejected there.
	 */
	private static final String DESCRIPTOR = "com.qihoo360.mobilesafe.lib.downloadservice.IDownloadClient";

	private IBinder remoteBinder;

	public DownloadClientProxy(IBinder remoteBinder) {
		this.remoteBinder = remoteBinder;
	}

	@Override
	public void onTaskDone(int taskId, int reason) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			data.writeInt(taskId);
			data.writeInt(reason);
			// Codes are 1 for started, 2 for progress and 3 for done, and must match the
			// receiver's numbering; flag 0 makes the call wait for the reply.
			remoteBinder.transact(3, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}

	}

	@Override
	public IBinder asBinder() {
		return remoteBinder;
	}

	@Override
	public void onTaskStarted(int taskId) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			data.writeInt(taskId);
			remoteBinder.transact(1, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}

	}

	@Override
	public void onUpdateProgress(int taskId, int progress) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			data.writeInt(taskId);
			data.writeInt(progress);
			remoteBinder.transact(2, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

}
