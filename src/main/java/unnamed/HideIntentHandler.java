/*
 * Callback receiving an Intent through onHide; registered via
 * IntentListenerRegistry.addHideHandler.
 */
package unnamed;

import android.content.Intent;

public interface HideIntentHandler {
    void onHide(Intent intent);
}
