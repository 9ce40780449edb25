package unnamed;

import android.content.Intent;

/**
 * Base for handlers of start and stop intents; enabled starts false and these methods never check
 * it.
 */
public abstract class IntentHandler {

	private boolean enabled = false;

	/**
	 * @return the enabled
	 */
	public boolean getEnabled() {
		return enabled;
	}

	/**
	 * @param enabled
	 *            the enabled to set
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public abstract void handleIntentStart(Intent intent);

	public abstract void handleIntentStop(Intent intent);

}
