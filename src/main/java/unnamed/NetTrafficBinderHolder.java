/*
 * Lazily creates the LocalRootClient binder for the context and caches it. For channel id 200210
 * no binder is created and null is returned, and the check is repeated on each call.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;

import com.qihoo.vpnmaster.utils.Utils;

public class NetTrafficBinderHolder {
	private Context context;
	private RootClientStub binder = null;

	public NetTrafficBinderHolder(Context paramContext) {
		this.context = paramContext;
	}

	public IBinder getBinder() {
		if (this.binder == null)
			if (!"200210".equals(Utils.getChannelId(this.context))) {
				this.binder = new LocalRootClient(this.context);
			} else {
				this.binder = null;
			}
		return this.binder;
	}
}
