/*
 * Callback receiving an Intent via onShow; registered through
 * IntentListenerRegistry.addShowHandler.
 */
package unnamed;

import android.content.Intent;

public interface ShowIntentHandler {
	void onShow(Intent intent);
}
