/*
 * Applies one NotificationData snapshot on whichever thread runs it, normally the notifier's
 * main-looper handler. It either removes the notification or rebuilds its view and shows it.
 */
package unnamed;

import android.app.Service;
import android.os.Build;

class NotifyRunnable implements Runnable {
    final boolean clearing;
    final NetTrafficNotifier owner;
    final NotificationData data;
    final boolean foreground;
    final Service service;

    @Override
    public void run() {
        if (clearing) {
        	// With a service on API 18 or later, clearing stops foreground; otherwise the plain
        	// notification is cancelled.
        	if (Build.VERSION.SDK_INT >= 18 && service != null) {
        		owner.notifyBuilder.stopForeground(service);
        	} else {
                owner.notifyBuilder.cancel();
        	}
        } else if (owner.notifying) {
            // Styles 0 and 2 use the expanded view; style 1, the quota warning, does not.
            boolean expand = data.getStyle() == 0
                    || data.getStyle() == 2;
            owner.notifyBuilder.updateView(owner.context, expand, false, data);
            owner.notifyBuilder.updateNotification(data);
            // The notification is shown only if its built content view can inflate.
            if (NotificationHelper.canInflate(owner.context,
                    owner.notifyBuilder.getNotification().contentView)) {
                if (foreground) {
                owner.notifyBuilder.showForeground(service);
                } else {
                owner.notifyBuilder.show(owner.context);
                }
            }
        }
    }

    NotifyRunnable(NetTrafficNotifier owner, boolean clearing,
                   NotificationData data, boolean foreground, Service service) {
        this.owner = owner;
        // Stores data.copy() rather than the shared object, which postNotificationUpdate alters
        // right after posting.
        this.data = data.copy();
        this.foreground = foreground;
        this.service = service;
        this.clearing = clearing;
    }

}
