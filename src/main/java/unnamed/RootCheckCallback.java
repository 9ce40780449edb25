/*
 * Binder interface with one remote call that returns a boolean root-check answer.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface RootCheckCallback extends IInterface
{
    public boolean checkRoot() throws RemoteException;
}
