package unnamed;

import android.content.Intent;

/**
 * Told when a package is added or changed.
 */
public interface ActionHandler {
    public void send(String action, Intent intent);
}
