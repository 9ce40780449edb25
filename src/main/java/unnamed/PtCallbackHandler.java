/*
 * Callback for the root client connect started by ConnectRetryHelper. Every outcome cancels
 * pending 1798 retries on the handler, and a finish result of 3000 also starts firewall
 * initialization.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.qihoo360.plugins.main.pt.IPtCallBack;

final class PtCallbackHandler implements IPtCallBack
{	
	final Context context;	
	final Handler handler;
	
	PtCallbackHandler(Context paramContext, Handler paramHandler) 
	{
		this.context = paramContext;
	    this.handler = paramHandler;
	}
	
	public void onRcFinish(int paramInt)
	{
		if (paramInt == 3000)
		{
			ConnectRetryHelper.startFirewallInit(this.context);	
		}
	    this.handler.removeMessages(1798);    
	}
	
	public void onPcSupport()
	{
		this.handler.removeMessages(1798);
	}

	public void onNoSupport()
	{
		this.handler.removeMessages(1798);
	}
}
