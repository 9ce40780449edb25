/*
 * Binder interface for a notification callback with seven remote calls: show, post, clear, cancel
 * or dismiss notifications, ask whether it is enabled, and get an unread count. Each call may
 * throw RemoteException when it crosses processes.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public abstract interface AppNotificationCallback extends IInterface {

    public abstract void cancelAll()
            throws RemoteException;

    public abstract void clearNotifications()
            throws RemoteException;

    public abstract void dismiss()
            throws RemoteException;

    public abstract int getUnreadCount()
            throws RemoteException;

    public abstract boolean isEnabled()
            throws RemoteException;

    /**
     * The CharSequence may be null; the proxy sends a presence flag before it.
     */
    public abstract void postNotification(double latitude, double longitude, long time, int travelType, boolean isRunning, boolean isExpressway, CharSequence tunnelName, int timeToHome, int timeNeeded)
            throws RemoteException;

    public abstract void showNotification(CharSequence json, boolean isForceShow, int timeToHome, int timeNeeded)
            throws RemoteException;
}
