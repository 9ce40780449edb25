/*
 * Drives the connection to the local root client through handler messages. Code 1798 reconnects
 * while the client is neither connected nor available, and otherwise cancels pending retries. Code
 * 1799 resets the charge timestamp and binds the plugin service with a ServiceConnectionHandler.
 * Code 1800 polls every 300 ms while the plugin service reports available, and then connects.
 * startFirewallInit runs firewall setup on a new thread.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

class ConnectRetryHelper
{
	private static int connectAttempts = 0;
	
	static void connectService(Context paramContext, Handler paramHandler)
	{	
		// The static count is only ever incremented, so only the first two calls in the process
		// schedule a retry five minutes (300000 ms) later; the third and later calls still
		// connect.
		connectAttempts++;
		LocalRootClient.connect(paramContext, new PtCallbackHandler(paramContext, paramHandler), true);
		if(connectAttempts<3)
		{
			paramHandler.sendEmptyMessageDelayed(1798, 300000);
		}    
	}
	
	protected static void handleStateMessage(Context paramContext, Handler paramHandler, Message paramMessage)
	{
		switch (paramMessage.what)
		{
		case 1798:
			if ((!LocalRootClient.isConnected()) && (!LocalRootClient.checkAvailable(paramContext, 0))) {
				connectService(paramContext, paramHandler);
            }
			else 
			{
				paramHandler.removeMessages(1798);
			}
			break;
		case 1799:
			ChargeUtil.setLastTime(0);
			ServiceConnectionHandler connection = new ServiceConnectionHandler(paramHandler, paramContext);
			PluginServiceHelper.bind(paramContext.getApplicationContext(), connection);
			break;
		case 1800:
			if (PluginServiceHelper.isAvailable()) {
		        paramHandler.sendEmptyMessageDelayed(1800, 300L);
				return;
			}
			connectService(paramContext, paramHandler);
			break;
		default:
			break;
		}
	}
	
	static void startFirewallInit(Context paramContext)
	{
		new Thread(new FirewallInitRunnable(paramContext)).start();
	}
}
