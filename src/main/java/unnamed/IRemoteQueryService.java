/*
 * Binder interface for a remote service that answers a string query with a string.
 */
package unnamed;

import android.os.IInterface;

public interface IRemoteQueryService extends IInterface {
	public String query(String param);
}
