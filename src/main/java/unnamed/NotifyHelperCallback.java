/*
 * Maps each binder stub call one to one onto the notifier held by NotifyHelper, doing no work of
 * its own.
 */
package unnamed;

class NotifyHelperCallback extends AppNotificationCallbackStub {
    final NotifyHelper owner;

    NotifyHelperCallback(NotifyHelper owner) {
        this.owner = owner;
    }

    /**
     * Switches the notification to the cleared traffic style and drops prompt 4.
     */
    @Override
    public void cancelAll() {
        owner.notification.disableNetTraffic();
    }

    @Override
    public void clearNotifications() {
        owner.notification.clearAjustTraffic();
    }

    /**
     * Returns the current prompt type (4 or 5), or -1 when there is none, rather than a count.
     */
    @Override
    public int getUnreadCount() {
        return owner.notification.getCurrentNotifyType();
    }

    /**
     * True while the type-5 adjust prompt is on the stack.
     */
    @Override
    public boolean isEnabled() {
        return owner.notification.isShowAjustTraffic();
    }

    /**
     * 流量消息提示
     */
    @Override
    public void postNotification(double dayUsed, double monthUsed,
                                 long monthQuota, int alertThresholds, boolean freeState,
                                 boolean ajust, CharSequence message, int mobileType, int warning) {
        owner.notification.setNetTraffic(dayUsed, monthUsed, monthQuota, alertThresholds, freeState, ajust, message, mobileType, warning);
    }

    /**
     * 流量校正通知栏通知
     */
    @Override
    public void showNotification(final CharSequence message,
                                 final boolean ajust, final int from, final int warningType) {
        owner.notification.setAjustTraffic(message, ajust, from, warningType);
    }

    /**
     * Removes the type-4 quota prompt if one is present.
     */
    @Override
    public void dismiss() {
        owner.notification.clearNetTrafficPrompt();
    }
}
