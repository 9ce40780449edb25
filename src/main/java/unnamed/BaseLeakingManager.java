package unnamed;

import android.content.ServiceConnection;

/**
 * A client of one of the traffic service's binders: bind hands the connection on once the binder
 * arrives.
 */
public interface BaseLeakingManager {

    void bind(ServiceConnection connection);

    boolean isConnected();

    void unbind();
}
