/*
 * Sends refresh broadcasts and posts or cancels two alert notifications. Each show method builds
 * an activity PendingIntent and hands it, with the ticker text, to the auto-cancel notification
 * object that NetTrafficPlugin returns for that alert's id. The cancel methods cancel the same ids
 * directly through NotificationManager. No state is kept between calls.
 */
package unnamed;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.qihoo.nettraffic.ui.NetTrafficMainActivity;
import com.qihoo.nettraffic.ui.firewall.FirewallManageActivity;
import com.qihoo.vpnmaster.global.GlobalConfig;
import com.qihoo360.plugins.contacts.IAppEnv;
import com.qihoo360.plugins.main.INotificationAutoCancel;

import java.util.List;

/**
 * Posts and cancels Wi-Fi alerts by fixed ids. showWifiDangerAlert posts under 178952 and
 * cancelWifiDangerAlert cancels it; showTrafficLeakAlert posts under 178953 and
 * cancelTrafficLeakAlert cancels it.
 */
public class NotifyCancelHelper implements INotifyCancelHelper {

    @Override
    public void sendRefreshBroadcasts(Context context) {
        // All three broadcasts go out only while the traffic service runs; otherwise the call does
        // nothing.
        if (TrafficSettings
                .isNetTrafficServiceRunning()) {

            Intent intentB = new Intent(StringConstants.getRefreshAction());
            context.sendBroadcast(intentB);

            Intent intentC = new Intent(StringConstants.getUpdateAction());
            context.sendBroadcast(intentC);

            // The balance broadcast carries the current SIM card index, so receivers know which
            // card it concerns.
            int currentCardIndex = ((SimCardManager) GlobalConfig.instance().getModule(
                    SimCardManager.class)).getCurrentIndex();

            Intent intent = new Intent("com.qihoo360.nettraffic.BALANCE_OVER_QUOTA");
            intent.putExtra("card_index_extra", currentCardIndex);
            context.sendBroadcast(intent);
        }
    }

    @Override
    public void showWifiDangerAlert(Context context, String selectItem) {
        // A null or empty item posts nothing.
        if (!TextUtils.isEmpty(selectItem)) {
            INotificationAutoCancel notification = NetTrafficPlugin.getInstance().getNotificationAutoCancel(
                    IAppEnv.NOTIFY_ID_WIFIDANGER_ALERT);
            Intent intent = new Intent(context, NetTrafficMainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("swd", true);
            intent.putExtra("swdsc", "13004");
            // Both show methods use request code 1, but their intents target different activities,
            // so the two PendingIntents stay separate.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            notification.updateNotifyView("wifiDanger", selectItem, null, -1, 2130837758, pendingIntent);
        }
    }

    @Override
    public void showTrafficLeakAlert(Context context, List items) {
        // A null or empty list posts nothing.
        if (items != null && items.size() != 0) {
            // Only the last entry is named, and 等 is added when there are more. For example, the
            // list a, b gives b in quotes followed by 等.
            String lastWifi = (String) items.get(items.size() - 1);
            String ticker = "";
            if (items.size() > 1) {
                ticker = "\"" + lastWifi + "\"等";
            } else {
                ticker = "\"" + lastWifi + "\"";
            }
            INotificationAutoCancel notification = NetTrafficPlugin.getInstance().getNotificationAutoCancel(
                    IAppEnv.NOTIFY_ID_TRAFFIC_LEAK_ALERT);
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(context, FirewallManageActivity.class));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("sc", "13005");
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            notification.updateNotifyView("leak", ticker, null, -1, 2130837757, pendingIntent);
        }

    }

    /**
     * Cancels by the same id the show method used, without going through the auto-cancel object.
     */
    @Override
    public void cancelWifiDangerAlert(Context context) {
        ((NotificationManager) context.getSystemService( Context.NOTIFICATION_SERVICE)).cancel(IAppEnv.NOTIFY_ID_WIFIDANGER_ALERT);
    }

    @Override
    public void cancelTrafficLeakAlert(Context context) {
        ((NotificationManager) context.getSystemService( Context.NOTIFICATION_SERVICE)).cancel(IAppEnv.NOTIFY_ID_TRAFFIC_LEAK_ALERT);
    }

}
