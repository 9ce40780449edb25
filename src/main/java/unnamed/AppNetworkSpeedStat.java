/*
 * Binder interface exposing a per-uid network speed lookup and an array of all tracked uid speeds.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.qihoo.nettraffic.opti.floatwindows.ParcelableSparseArray;

public interface AppNetworkSpeedStat extends IInterface {
	
	public float getUidSpeed(int uid) throws RemoteException;
	public ParcelableSparseArray getSpeedArray() throws RemoteException;
}
