/*
 * Static holder for the remote query service; getService returns the static field, which starts
 * null.
 */
package unnamed;

import android.content.ServiceConnection;

public class ServiceHolder {
	
	private static IRemoteQueryService service = null;
	private static ServiceConnection connection = null;
	
	public static IRemoteQueryService getService() {
		return service;
	}

}
