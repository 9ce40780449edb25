/*
 * Declares the Binder service that runs a network speed test: callback registration, start, stop
 * and a query of the integer state.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface NetSpeedMeasure extends IInterface {

    void registerCallback(NetSpeedCallback callback) throws RemoteException;

    void unregisterCallback() throws RemoteException;

    void start() throws RemoteException;

    void stop() throws RemoteException;

    int getState() throws RemoteException;

}
