package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.qihoo.vpnmaster.R;
import com.qihoo360.mobilesafe.assist.service.FloatIconService;
import com.qihoo360.plugins.contacts.IAppEnv;
import com.qihoo360.plugins.nettraffic.INetTrafficEnv;

/**
 * The notification module (DefaultModuleFactory type 2): show posts the alert named by the
 * bundle's "notify_id" (for the card in "sim_id"), opening the main screen; cancel removes it.
 * The quota change (178945) and the SIM's region (178948) have titles of their own; the screen-lock
 * report (178942) gives the apps' count and bytes, and its tap starts FloatIconService with them for the
 * screen-lock dialog (NetTrafficScreenLockReceiver), whether or not the float window shows.
 */
public class ContextBundleHandler implements BundleHandler {

    private final Context context;

    public ContextBundleHandler(Context context) {
        this.context = context;
    }

    @Override
    public void show(Bundle bundle) {
        int id = bundle.getInt("notify_id");
        int title = id == IAppEnv.NOTIFY_ID_ADJUST_TOTAL ? R.string.net_notification_screen_adjust_total_title
                : id == IAppEnv.NOTIFY_ID_ICCID_PROVINCE_CITY_DIFF ? R.string.net_notification_screen_city_diff_title : R.string.app_name;
        String text = context.getString(R.string.notify_traffic_alert);
        PendingIntent tap;
        if (id == IAppEnv.NOTIFY_ID_SCREEN_MONITOR_BYTES) {
            INetTrafficEnv env = ModuleProvider.getNetTrafficModule().getNetTrafficEnv();
            boolean closed = bundle.getBoolean("is_net_close");
            title = closed ? R.string.net_notification_screen_lock_net_close_title : R.string.net_notification_screen_lock_title;
            text = context.getString(R.string.net_notification_screen_summary_part, bundle.getInt("app_num"),
                    TrafficUtils.formatBytes(bundle.getLong("bytes")));
            tap = PendingIntent.getService(context, id, new Intent(env.getStartLockTrafficUiAction())
                    .setClass(context, FloatIconService.class)
                    .putExtra(env.getExtraKeyScreenLockAppNum(), bundle.getInt("app_num"))
                    .putExtra(env.getExtraKeyScreenLockTrafficTotalBytes(), bundle.getLong("bytes"))
                    .putExtra(env.getExtraKeyScreenLTime(), bundle.getLong("l_time"))
                    .putExtra(env.getExtraKeyScreenUTime(), bundle.getLong("u_time"))
                    .putExtra(env.getExtraKeyScreenNetClose(), closed),
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            Intent intent = new Intent(context, NetTrafficNavigatorFacade.getMainActivityClass());
            intent.putExtra("card_index_extra", bundle.getInt("sim_id"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            tap = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        }
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(R.drawable.nettraffic_notification_statusbar_flow_icon)
                .setContentTitle(context.getString(title))
                .setContentText(text)
                .setAutoCancel(true)
                .setContentIntent(tap)
                .build();
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, notification);
    }

    @Override
    public void cancel(Bundle bundle) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(bundle.getInt("notify_id"));
    }
}
