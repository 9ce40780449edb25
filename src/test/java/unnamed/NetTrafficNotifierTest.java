package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;

import com.qihoo360.mobilesafe.dual.DualMainEntry;
import com.qihoo360.plugins.main.IAppNotification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetTrafficNotifierTest {

    public static class HostService extends Service {
        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }

    @Test
    public void usedTrafficPastTheWarningLineShowsTheWarning() {
        Context context = RuntimeEnvironment.getApplication();
        NetTrafficNotifier.instance = null;
        IAppNotification notifier = NetTrafficNotifier.getInstance();
        notifier.showNotification(Robolectric.setupService(HostService.class));
        int net = DualMainEntry.getCurrentNetwork(context);
        // 1000 KB quota, 950 KB used: past the default 90% line, not yet over.
        notifier.setNetTraffic(0, 950 * 1024, 1000, 90, false, false, null, net, 1);
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(nm).getNotification(179911);
        assertEquals(4, notifier.getCurrentNotifyType());
        assertEquals(context.getString(R.string.nett_province_notify_traffic_more), String.valueOf(shown.tickerText));
    }

    @Test
    public void aTapOnTheSecondSimsLeisureNoticeOpensTheSecondSim() {
        Context context = RuntimeEnvironment.getApplication();
        ContextBundleHandler handler = new ContextBundleHandler(context);
        for (int sim = 0; sim < 2; sim++) {
            Bundle bundle = new Bundle();
            bundle.putInt("notify_id", 178951);
            bundle.putInt("sim_id", sim);
            handler.show(bundle);
        }

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(nm).getNotification(178951);
        assertEquals(1, shadowOf(shown.contentIntent).getSavedIntent().getIntExtra("card_index_extra", -1));
    }
}
