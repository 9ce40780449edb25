/*
 * Client-side counterpart of NetworkState with the same three calls but no RemoteException.
 */
package unnamed;

public interface  NetworkStateClient extends BaseLeakingManager
{
  public abstract void addListener(NetworkStateListener networkstatelistener);

  public abstract void removeListener(NetworkStateListener networkstatelistener);

  public abstract float getSpeed();
}
