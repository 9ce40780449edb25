/*
 * Routes call-show intents by action. An update_call_show intent is passed to the static listener
 * when one is set, and on_call_ring is matched but does nothing.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import java.util.concurrent.atomic.AtomicInteger;

public class CallShowDispatcher {
	
	
	private final static String TAG = CallShowDispatcher.class.getSimpleName();
	
	private static CallShowListener listener = null;


	
	
	private static AtomicInteger counter = new AtomicInteger(0);

	

	/**
	 * The intent must carry an action, since its action is dereferenced directly.
	 */
	public static void dispatch(Context paramContext, Intent paramIntent) {
		if (paramIntent.getAction().equals("update_call_show")) {
			if(listener != null) {
				listener.onCallShowUpdate(paramIntent);
			}
			
		} else if (paramIntent.getAction().equals("on_call_ring")) {
		}
	}
}
