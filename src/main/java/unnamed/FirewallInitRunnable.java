/*
 * Runs IptablesFirewall initialization with the captured context; ConnectRetryHelper starts it on
 * its own thread.
 */
package unnamed;

import android.content.Context;

final class FirewallInitRunnable implements Runnable {
	final Context context;

	FirewallInitRunnable(Context paramContext) {
		this.context = paramContext;
	}

	public void run() {
		IptablesFirewall.getInstance().initFirewall(this.context);
	}
}
