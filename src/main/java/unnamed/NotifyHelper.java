/*
 * Gives a service one handle on the notifier singleton. getBinder exposes a NotifyHelperCallback
 * that forwards to it, and show and cancel pass the Service on, so that on API 18 and later the
 * notification is attached to or detached from it as foreground.
 */
package unnamed;

import android.app.Service;
import android.content.Context;
import android.os.IBinder;

import com.qihoo360.plugins.main.IAppNotification;

public class NotifyHelper {
	private final Context appContext;
    AppNotificationCallbackStub binder;
    /**
     * 显示通知接口
     */
    final IAppNotification notification;

    public NotifyHelper(Context service) {
        this.binder = new NotifyHelperCallback(this);
        this.appContext = service.getApplicationContext();
        this.notification = NetTrafficNotifier.getInstance();
    }

    public IBinder getBinder() {
        return this.binder;
    }

    /**
     * Reposts the current data at once; nothing appears unless showServiceNotification has run.
     */
    public void startSaveMode() {
        notification.startNotificationSaveMode();

    }
    
    public void cancelServiceNotification(Service service) {
    	notification.clearNotification(service);
    }
    
    public void showServiceNotification(Service service) {
    	notification.showNotification(service);
    }
}
