package unnamed;

import android.content.Intent;

/**
 * Told when a package is removed.
 */
public interface ActionSender {
    public void dispatch(String action, Intent intent);
}
