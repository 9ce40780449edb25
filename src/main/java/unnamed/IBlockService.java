/*
 * Binder interface of the central service: it takes intents to check, registrations of client
 * wrappers through checkMessage, and the name of a blocked package.
 */
package unnamed;

import android.content.Intent;
import android.os.IInterface;
import android.os.RemoteException;

public interface IBlockService extends IInterface {
	int handleIntent(Intent intent) throws RemoteException;

	void setCentralPackage(String packageName) throws RemoteException;
	boolean isCentral() throws RemoteException;
	boolean checkMessage(RegisterInfo info) throws RemoteException;
	void notifyBlocked(String packageName) throws RemoteException;
}
