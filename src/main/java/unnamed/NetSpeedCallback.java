/*
 * Declares the Binder callback a speed test reports through: start, latency, status, intermediate
 * speed and final speed, each able to throw RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface NetSpeedCallback extends IInterface{
    public void onStart() throws RemoteException;

    public void onSpeed(float f) throws RemoteException;

    public void onStatus(int i) throws RemoteException;

    public void onLatency(long l) throws RemoteException;

    public void onFinish(float f) throws RemoteException;
}
