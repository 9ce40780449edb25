/*
 * Callback interface through which the leak service reports changed uids. Its descriptor and
 * transaction codes are read by both LeakingAppChangeListenerProxy and
 * LeakingAppChangeListenerStub, so both stay in step.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * UID轉負漏洞UID變更回調接口.
 * 
 */
public interface ILeakingAppChangeListener extends IInterface {
	static final String DESCRIPTOR = "com.qihoo.nettraffic.uidstat.antileak.ILeakingAppChangeListener";

	static final int TRANSACTION_getVersion = (IBinder.FIRST_CALL_TRANSACTION);

	static final int TRANSACTION_onLeakingUidsChanged = (IBinder.FIRST_CALL_TRANSACTION + 1);

	// api version
	public int getVersion() throws RemoteException;

	// 發現新的出現漏洞的UID
	public void onLeakingUidsChanged(int[] uids) throws RemoteException;
}
