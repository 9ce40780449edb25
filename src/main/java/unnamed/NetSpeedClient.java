package unnamed;

/**
 * Implemented by NetSpeedServiceClient, where start() drives the remote start().
 */
public interface NetSpeedClient  extends BaseLeakingManager{
    public void registerCallback(NetSpeedCallback netspeedcallback);
    public void unregisterCallback();
    public void start();
    public void stop();
    public int getState();
}
