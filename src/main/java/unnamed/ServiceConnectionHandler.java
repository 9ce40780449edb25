/*
 * One-shot connection to the plugin service that ConnectRetryHelper binds on code 1799. When the
 * plugin service is available it wraps the binder and starts firewall initialization if the status
 * is above 9. Otherwise it calls isReady and posts 1800 to poll again in 300 ms. When the plugin
 * service is unavailable it connects the local root client instead. It unbinds itself right after
 * handling the connection.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;

final class ServiceConnectionHandler implements ServiceConnection {
	final Handler handler;
	final Context context;

	ServiceConnectionHandler(Handler paramHandler, Context paramContext) {
		this.handler = paramHandler;
		this.context = paramContext;
	}

	public void onServiceConnected(ComponentName paramComponentName,
			IBinder paramIBinder) {
		if (PluginServiceHelper.isAvailable()) {
			RootClientManager manager = new RootClientManager();
			manager.setDelegate(RootClientStub.asInterface(paramIBinder));
			if (manager.getStatus() > 9) {
				ConnectRetryHelper.startFirewallInit(this.context);
			} else {
				manager.isReady();
				this.handler.sendEmptyMessageDelayed(1800, 300L);
			}
		} else {
			ConnectRetryHelper.connectService(this.context,
					this.handler);
		}
		PluginServiceHelper.unbind(context.getApplicationContext(), this);
	}

	public void onServiceDisconnected(ComponentName paramComponentName) {
	}
}
