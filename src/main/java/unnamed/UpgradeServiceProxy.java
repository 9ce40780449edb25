/*
 * Turns each upgrade-service call into one synchronous binder transaction on remoteBinder. Every
 * request writes, in declared order, the interface token, the watcher's binder (null when no
 * watcher is given), then any string, int-encoded boolean or flagged UpgradeInfo. Codes run from 1
 * to 17 in method order and must match the receiving side. After transact, readException rethrows
 * a remote failure before any result is read, and both parcels are recycled in finally even when
 * it throws.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.qihoo360.mobilesafe.lib.appmgr.service.IUpgradeClient;
import com.qihoo360.mobilesafe.lib.appmgr.service.IUpgradeService;
import com.qihoo360.mobilesafe.lib.appmgr.service.LastSavedInfo;
import com.qihoo360.mobilesafe.lib.appmgr.service.UpgradeInfo;

import java.util.List;

/**
 * Client-side binder proxy for {@link IUpgradeService}.
 */
public class UpgradeServiceProxy implements IUpgradeService {

	/**
	 * Every request starts with this token, and the remote side rejects a call whose token
	 * differs.
	 */
	private static final String DESCRIPTOR = "com.qihoo360.mobilesafe.lib.appmgr.service.IUpgradeService";

	private IBinder remoteBinder;

	public UpgradeServiceProxy(IBinder remoteBinder) {
		this.remoteBinder = remoteBinder;
	}

	public IBinder asBinder() {
		return remoteBinder;

	}

	public void addWatcher(IUpgradeClient watcher) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			// Sends the watcher's binder so the service can call back into it; a null watcher goes
			// out as a null binder and is not rejected here.
			data.writeStrongBinder((watcher != null ? watcher.asBinder() : null));
			// Code 1 adds the watcher; removeWatcher sends the same layout with code 2.
			remoteBinder.transact(1, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	public void removeWatcher(IUpgradeClient watcher) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			data.writeStrongBinder((watcher != null ? watcher.asBinder() : null));
			remoteBinder.transact(2, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	public void getUpgradeList(IUpgradeClient watcher) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			data.writeStrongBinder((watcher != null ? watcher.asBinder() : null));
			// Nothing follows the exception header in the reply, so no result is read.
			remoteBinder.transact(3, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public boolean getUpgradeListIfHave(IUpgradeClient watcher) throws RemoteException {
		boolean ret;
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			data.writeStrongBinder((watcher != null ? watcher.asBinder() : null));
			remoteBinder.transact(4, data, reply, 0);
			reply.readException();
			// The boolean comes back as an int; any nonzero value is true.
			ret = reply.readInt() != 0 ? true : false;
		} finally {
			reply.recycle();
			data.recycle();
		}
		return ret;
	}

	public List getDownloadPackage(IUpgradeClient watcher) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			data.writeStrongBinder((watcher != null ? watcher.asBinder() : null));
			remoteBinder.transact(5, data, reply, 0);
			reply.readException();
			// Reads a length-prefixed string list into an ArrayList; a negative length, meaning a
			// null list on the remote side, returns null.
			return reply.createStringArrayList();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	public boolean downloadPackage(IUpgradeClient watcher, String pkgName) throws RemoteException {
		boolean ret;
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			data.writeStrongBinder((watcher != null ? watcher.asBinder() : null));
			// The package name follows the watcher binder; code 6 replies with an int-encoded
			// success flag.
			data.writeString(pkgName);
			remoteBinder.transact(6, data, reply, 0);
			reply.readException();
			ret = reply.readInt() != 0 ? true : false;
		} finally {
			reply.recycle();
			data.recycle();
		}
		return ret;
	}

	@Override
	public void pauseDownload(IUpgradeClient watcher, String pkgName) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			data.writeStrongBinder((watcher != null ? watcher.asBinder() : null));
			data.writeString(pkgName);
			// Code 7 uses the watcher-then-package layout and reads nothing back.
			remoteBinder.transact(7, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}

	}

	@Override
	public void cancelDownload(IUpgradeClient watcher, String pkgName) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			data.writeStrongBinder((watcher != null ? watcher.asBinder() : null));
			data.writeString(pkgName);
			// Code 8, same layout as pauseDownload; only the code differs.
			remoteBinder.transact(8, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}

	}

	@Override
	public void deleteDownload(IUpgradeClient watcher, String pkgName) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			data.writeStrongBinder((watcher != null ? watcher.asBinder() : null));
			data.writeString(pkgName);
			// Code 9, same watcher-then-package layout, no result.
			remoteBinder.transact(9, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}

	}

	public void installPackage(IUpgradeClient watcher, String pkgName) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			data.writeStrongBinder((watcher != null ? watcher.asBinder() : null));
			data.writeString(pkgName);
			// Code 10, same watcher-then-package layout, no result.
			remoteBinder.transact(10, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	public void ignorePackage(IUpgradeClient watcher, String pkgName, boolean upgrade) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			data.writeStrongBinder((watcher != null ? watcher.asBinder() : null));
			data.writeString(pkgName);
			// The flag goes out as 1 or 0 after the package name; the receiver must read the
			// fields in this order.
			data.writeInt((upgrade ? 1 : 0));
			remoteBinder.transact(11, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	public void saveConfig(IUpgradeClient watcher) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			data.writeStrongBinder((watcher != null ? watcher.asBinder() : null));
			// Codes 12 here and 13 in saveLastInfo send only the watcher and read nothing back.
			remoteBinder.transact(12, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}

	}

	@Override
	public void saveLastInfo(IUpgradeClient watcher) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			data.writeStrongBinder((watcher != null ? watcher.asBinder() : null));
			remoteBinder.transact(13, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public LastSavedInfo getLastSavedInfo() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			// Code 14 sends only the token, with no watcher.
			remoteBinder.transact(14, data, reply, 0);
			reply.readException();
			// A presence int comes first. Example: 0 returns null without touching the creator,
			// while nonzero is followed by the LastSavedInfo fields.
			return (0 != reply.readInt()) ? (LastSavedInfo) LastSavedInfo.CREATOR.createFromParcel(reply) : null;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public boolean isRootReady() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			remoteBinder.transact(15, data, reply, 0);
			reply.readException();
			// Code 15 replies with an int; nonzero means true.
			return reply.readInt() != 0;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public void getUpgradeListForce(IUpgradeClient watcher, boolean frombutton) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			data.writeStrongBinder((watcher != null ? watcher.asBinder() : null));
			// frombutton travels as 1 or 0 after the watcher binder.
			data.writeInt((frombutton ? 1 : 0));
			remoteBinder.transact(16, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public boolean downloadPackageByUpgradeInfo(IUpgradeClient watcher, UpgradeInfo upgradeInfo) throws RemoteException {
		boolean ret;
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			data.writeStrongBinder((watcher != null ? watcher.asBinder() : null));
			// A 1/0 marker comes before the UpgradeInfo so the receiver can tell null from a
			// value; a null argument sends only the 0.
			if (upgradeInfo != null) {
				data.writeInt(1);
				upgradeInfo.writeToParcel(data, 0);
			} else {
				data.writeInt(0);
			}
			remoteBinder.transact(17, data, reply, 0);
			reply.readException();
			// The reply int is nonzero for true.
			ret = reply.readInt() != 0 ? true : false;
		} finally {
			reply.recycle();
			data.recycle();
		}
		return ret;
	}
}
