/*
 * Runs update checks and a transient notification for GuardHelperService, which it holds only
 * weakly. Messages are ignored while FeatureGate is off or after the service has been collected.
 * Codes 1 and 4 ask UpdateService for an update when UpdateChecker allows it, then post code 11
 * ten seconds later. Code 11 starts a silent BEGIN_UPDATE only if the network is available. Code 2
 * posts and immediately cancels a notification for the text in obj.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.qihoo360.mobilesafe.service.UpdateService;
import com.qihoo360.mobilesafe.service.helper.GuardHelperService;
import com.qihoo360.mobilesafe.util.SysUtil;

import java.lang.ref.WeakReference;

public class GuardHelperHandler extends Handler {

	final WeakReference ref;
	
	public GuardHelperHandler(WeakReference paramWeakReference,
			Looper paramLooper) {
		super(paramLooper);
		this.ref = paramWeakReference;
	}

	/**
	 * Request the update service to start the update process.
	 */
	public void requestUpdate() {
		this.sendEmptyMessage(1);
	}

	/**
	 * Quitting the looper stops this handler from processing anything still queued.
	 */
	public void quit() {
		Looper looper = this.getLooper();
		if (looper != null) {
			looper.quit();
		}
	}

	/**
	 * Only one delayed check is queued at a time. While a code 4 message is pending, further calls
	 * do nothing, so the first call fixes when the check runs one minute later.
	 */
	public void scheduleCheck() {
		if (!this.hasMessages(4)) {
			this.sendEmptyMessageDelayed(4, 60000L);
		}
	}

	public void handleMessage(final Message msg) {
		final GuardHelperService service = (GuardHelperService) this.ref.get();
		if ((!FeatureGate.isEnabled())
				|| (service == null)) {
			return;
		}
		switch (msg.what) {
		case 4:
		case 1:
			final Context context = GuardHelperService.getContext();
			if(UpdateChecker.shouldCheck(context)) {
				UpdateService.requestUpdate(context);
				sendEmptyMessageDelayed(11, 10 * 1000);
			}
			break;
		case 2:
			final String text = (String)msg.obj;
			if(TextUtils.isEmpty(text)==false) {
        		try {
		            Notification notification = CommonUtils2.createNotification(
        			        2130837885, 
        	             text, 
        	             System.currentTimeMillis());
		            
                    PendingIntent contentIntent = PendingIntent.getBroadcast(
        	      			GuardHelperService.getContext(), 
        	      			0, 
        	      			new Intent(), 
        	      			0);
        	            
            		            
                    notification.setLatestEventInfo(GuardHelperService.getContext(), "", "", 
        	      			contentIntent);
        	                  
                    // Calling notify and then cancel at once leaves no notification behind. Any
                    // exception while building or posting it is swallowed.
                    notification.flags |=Notification.FLAG_AUTO_CANCEL;
		            NotificationManager notifyManager = (NotificationManager) CommonUtils2.getSystemServiceSafe(service, Context.NOTIFICATION_SERVICE);
    		        notifyManager.notify(2130837885, notification);
    		        notifyManager.cancel(2130837885);
    		    }
    		    catch (Exception e) {
                }
    		}
            break;
		case 11:
			if(NetworkUtils.isNetworkAvailable(GuardHelperService.getContext())) {
		        Intent intent1 = new Intent(GuardHelperService.getContext(),UpdateService.class);
        	    intent1.setAction("com.qihoo.action.BEGIN_UPDATE");
        	    intent1.putExtra("extra_silent", true);
        	    GuardHelperService.getContext().startService(intent1);
			}
	        break;
		}
	}
}
