package unnamed;

import android.content.ServiceConnection;

/**
 * Client side of a binder that NetTrafficService hands out: bind, ask whether it answered, unbind.
 */
public interface BaseLeakingManager {
    public void bind(ServiceConnection connection);

    public boolean isConnected();

    public void unbind();
}
