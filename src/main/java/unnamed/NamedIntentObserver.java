/*
 * Callback receiving an action string together with its Intent.
 */
package unnamed;

import android.content.Intent;

public interface NamedIntentObserver {
    void onAction(String action, Intent intent);
}
