/*
 * Shows the app's status-bar notification under one fixed id, reusing a single Notification object
 * for every update. Each public update call funnels into buildNotification, which sets the ticker,
 * icon, flags and tap intent, fills one of two custom layouts and posts the result. Two alert ids
 * get a two-line layout with fixed wording; every other id gets a title-and-text layout. Because
 * the object is shared, any field an update does not set keeps its value from the previous update.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.qihoo.nettraffic.NetTrafficApplication;
import com.qihoo360.plugins.contacts.IAppEnv;
import com.qihoo360.plugins.main.INotificationAutoCancel;

public class TrafficNotifier implements INotificationAutoCancel {

    /**
     * The application's global context, used for the service lookup, the default intent, the
     * pending intent and the text colour.
     */
    private final Context context = NetTrafficApplication.getGlobalContext();

    private final NotificationManager notificationManager;
    private final Notification notification;

    // Notification的ID
    private final int notificationId;
    // 删除通知时发出的PendingIntent
    private PendingIntent deleteIntent;

    public TrafficNotifier(int notificationId) {
        this.notificationId = notificationId;

        notificationManager = (NotificationManager) this.context.getSystemService(
                Context.NOTIFICATION_SERVICE);

        notification = createBaseNotification();
    }

    @Override
    public void updateNotifyView(CharSequence contentTitle,
                                 CharSequence contentText, int resId, int imageResId, Intent content,
                                 boolean showTicker) {
        // With showTicker true, the title doubles as ticker text. Flags of -1 mean only
        // auto-cancel is set.
        showWithFlags(contentTitle, contentText, resId, imageResId, content, null, -1, showTicker);
    }

    @Override
    public void updateNotifyView(CharSequence contentTitle, CharSequence contentText,
                                 CharSequence tickerText, int resId, int imageResId, PendingIntent intent) {
        // Passes the caller's ticker and PendingIntent straight through. A null PendingIntent
        // falls back to the default launch intent.
        buildNotification(contentTitle, contentText, tickerText, resId, imageResId, null, intent, -1);
    }

    public void showNotification(CharSequence contentTitle, CharSequence contentText, Intent intent) {
        showWithFlags(contentTitle, contentText, -1, -1, intent, null, -1, true);
    }

    @Override
    public void updateNotifyView(Context context, CharSequence contentTitle, CharSequence contentText,
                                 String tabExtra, int tabId) {
        // The tap opens the main activity with tabExtra set to tabId. showNotification then uses
        // the title as ticker.
        Intent mainIntent = new Intent(context, NetTrafficNavigatorFacade.getMainActivityClass()).putExtra(
                tabExtra, tabId);
        showNotification(contentTitle, contentText, mainIntent);
    }

    private void showWithFlags(CharSequence contentTitle, CharSequence contentText,
                               int resId, int imageResId,
                               Intent content, PendingIntent intent, int flags, boolean showTicker) {
        buildNotification(contentTitle, contentText, showTicker ? contentTitle : null, resId, imageResId, content, intent, flags);
    }

	/**
	 * @param contentTitle
	 *            显示在第一行
	 * @param contentText
	 *            显示在第二行
	 * @param tickerText
	 *            显示Notification不是空时
	 * @param resId
	 *            显示任务栏图标
	 * @param imageResId
	 *            显示在大图标
	 * @param mainIntent
	 *            点击通知栏跳转的Intent
	 * @param subIntent
	 *            点击通知栏Intent
	 * @param flags
	 *            Notification的flags
	 */
    private void buildNotification(CharSequence contentTitle, CharSequence contentText,
                                    CharSequence tickerText, int resId, int imageResId, Intent mainIntent,
                                    PendingIntent subIntent, int flags) {

        // A non-empty ticker first cancels the posted notification and clears its ticker, so the
        // notification is posted afresh with this text. An empty ticker skips both steps.
        if (!TextUtils.isEmpty(tickerText)) {
            clear();
            notification.tickerText = tickerText;
        }

        // 设置Notification的图标
        if (resId != -1) {
            notification.icon = resId;
        } else {
            notification.icon = R.drawable.nettraffic_notification_statusbar_flow_icon;
        }

        // 设置Flags
        if (flags != -1) {
            // Auto-cancel is always set, so a tap removes the notification. Caller flags are OR-ed
            // onto it.
            notification.flags = flags | Notification.FLAG_AUTO_CANCEL;
        } else {
            notification.flags = Notification.FLAG_AUTO_CANCEL;
        }

        // Without an intent, a tap launches the main activity as a launcher entry with the source
        // extra set to 2.
        if (mainIntent == null) {
            mainIntent = new Intent(context, NetTrafficNavigatorFacade.getMainActivityClass());
            mainIntent.setAction(Intent.ACTION_MAIN);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            mainIntent.putExtra("itextra_key_from", 2);
        }

        mainIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (subIntent != null) {
            notification.contentIntent = subIntent;
        } else {
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every update,
            // replacing its extras with the latest intent's.
            notification.contentIntent = PendingIntent.getActivity(context, 0, mainIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }

        if (deleteIntent != null) {
            notification.deleteIntent = deleteIntent;
        }

        Integer defaultTextColor;

        defaultTextColor = NotificationHelper.getTextColor(context, false);
        // Both alert ids switch to the settings status icon and the alert layout, overriding the
        // icon chosen above.
        if (notificationId == IAppEnv.NOTIFY_ID_TRAFFIC_LEAK_ALERT
                || notificationId == IAppEnv.NOTIFY_ID_WIFIDANGER_ALERT) {
            // 调整notification状态栏icon
            notification.icon = R.drawable.nettraffic_notification_statusbar_setting_icon;
            NotificationHelper.setNotificationView(context, notification, R.layout.nettraffic_layout_tm_notification,
                    notification.contentIntent, R.id.st_content);

            if (defaultTextColor != null) {
                notification.contentView.setTextColor(R.id.st_content, defaultTextColor.intValue());
                notification.contentView.setTextColor(R.id.s5, defaultTextColor.intValue());
                notification.contentView.setTextColor(R.id.s6, defaultTextColor.intValue());
            }
            if (contentText == null)
                contentText = "";

            String s3 = "";
            String s4 = "";
            // Text longer than three characters is split after two. With "ABCDE", the first line
            // gets "AB" and the second line starts with "CDE". Text of three or fewer characters
            // stays whole on the first line, and the second line is just the suffix.
            if (contentText.length() > 3) {
                s3 += contentText.subSequence(0, 2);
                s4 = contentText.subSequence(2, contentText.length()) + "";
            } else {
                s3 += contentText;
            }
            // The first line gets a fixed prefix before s3. The second line gets s4 plus a suffix
            // that depends on which alert id this is.
            String s5 = "发现" + s3;
            String s6 = "";
            if (notificationId == IAppEnv.NOTIFY_ID_TRAFFIC_LEAK_ALERT) {
                s6 = s4 + "正在偷跑流量";
                notification.contentView.setTextViewText(R.id.st_content, s5);
                notification.contentView.setTextViewText(R.id.s5, s6);
            } else {
                s6 = s4 + "存在风险";
                notification.contentView.setTextViewText(R.id.st_content, s5);
                notification.contentView.setTextViewText(R.id.s5, s6);
            }
            notification.contentView.setImageViewResource(R.id.icon_image, imageResId);
            // Both layouts end by moving when to the start of the next day.
            setNextDayWhen(notification);
        } else {
            NotificationHelper.setNotificationView(context, notification,
                    R.layout.nettraffic_layout_notification,
                    notification.contentIntent, R.id.st_content);

            // A null colour from the helper leaves the layout's own text colours in place.
            if (defaultTextColor != null) {
                notification.contentView.setTextColor(R.id.st_content,
                        defaultTextColor);
                notification.contentView.setTextColor(R.id.content,
                        defaultTextColor);
            }

            // 自定义图标
            if (imageResId != -1) {
                // An imageResId of -1 leaves the image untouched, 0 picks the default flow icon,
                // and any other value is used as given.
                if (imageResId == 0) {
                    notification.contentView.setImageViewResource(R.id.st_image,
                            R.drawable.nettraffic_notification_bottom_icon_flow);
                } else {
                    notification.contentView.setImageViewResource(R.id.st_image,
                            imageResId);
                }
            }

            // 通知显示第一行的文字
            if (contentTitle != null && contentTitle.length() > 0) {
                // An empty title or text hides its line instead of showing blank text.
                notification.contentView.setTextViewText(R.id.st_content,
                        contentTitle);
            } else {
                notification.contentView.setViewVisibility(R.id.st_content,
                        View.GONE);
            }

            // 通知显示第二行的文字
            if (contentText != null && contentText.length() > 0) {
                notification.contentView.setTextViewText(R.id.content, contentText);
            } else {
                notification.contentView.setViewVisibility(R.id.content,
                        View.GONE);
            }

            setNextDayWhen(notification);
        }

        postNotification();
    }

    /**
     * Any exception from notify is swallowed, so a failed post is silent to the caller.
     */
    private void postNotification() {
        try {
            notificationManager.notify(notificationId, notification);
        } catch (Exception e) {
        }
    }

    @Override
    public void clear() {
        // Cancels this id's posted notification and drops the ticker. The shared object keeps its
        // other fields for the next update.
        notificationManager.cancel(notificationId);
        notification.tickerText = null;
    }

    // 把when设为下一天的零点
    private void setNextDayWhen(Notification notification) {
        // Rounds the current time down to a whole day in epoch milliseconds and adds one day. At
        // 1.5 days after the epoch (129600000 ms), when becomes 172800000, the next UTC midnight.
        // Older platforms get a fixed constant instead.
        if (Build.VERSION.SDK_INT >= 14) {
            long when = (System.currentTimeMillis() / (24 * 3600 * 1000) + 1)
                    * (24 * 3600 * 1000);
            notification.when = when;
        } else {
            notification.when = 16900000;
        }
    }

    public static Notification createBaseNotification() {
        // When the vendor model check matches, the new notification is passed to that
        // compatibility helper before use. Otherwise it is returned as created.
        Notification notification = new Notification();
        if (MeizuCompat.isMeizuMxModel()) {
            MeizuCompat.markNotificationInternal(notification);
        }
        return notification;
    }

}
