package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.qihoo.vpnmaster.R;

/**
 * The notification module (DefaultModuleFactory type 2): show posts the alert named by the
 * bundle's "notify_id" (for the card in "sim_id"), opening the main screen; cancel removes it.
 */
public class ContextBundleHandler implements BundleHandler {

    private final Context context;

    public ContextBundleHandler(Context context) {
        this.context = context;
    }

    @Override
    public void show(Bundle bundle) {
        int id = bundle.getInt("notify_id");
        Intent intent = new Intent(context, NetTrafficNavigatorFacade.getMainActivityClass());
        intent.putExtra("card_index_extra", bundle.getInt("sim_id"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(R.drawable.nettraffic_notification_statusbar_flow_icon)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.notify_traffic_alert))
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_IMMUTABLE))
                .build();
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, notification);
    }

    @Override
    public void cancel(Bundle bundle) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(bundle.getInt("notify_id"));
    }
}
