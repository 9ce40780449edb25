/*
 * Keeps the network line of the persistent traffic notification current. A self-rescheduling run,
 * first five seconds after prepare and then every 30 seconds, builds a label for the active
 * network and adds the live speed from the bound monitor when it is available. It also picks an
 * alternate text and click intent from the Wi-Fi state or the VPN saving state, then passes
 * everything to NetTrafficNotifier.setNetState. refreshNow, which WifiSaveListener also triggers
 * on speed changes, replaces the pending run with an immediate one.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.text.TextUtils;

import com.qihoo.nettraffic.wifisafe.impl.WiFiExamResultReader;
import com.qihoo.vpnmaster.service.TianjiFlowVpnService;
import com.qihoo.vpnmaster.utils.NotificationState;
import com.qihoo.vpnmaster.utils.SharedPreferencesUtil;
import com.qihoo.vpnmaster.utils.VpnUtils;
import com.qihoo360.mobilesafe.ui.index.AppEnterActivity;

import java.util.Random;

public class WifiSaveNotifier implements IWifiSaveNotifier, Runnable {
    /**
     * Filled by TrafficUtils.splitSizeForDisplay with two strings that are joined before /s.
     */
    private final String[] speedParts = new String[2];
    /**
     * Written by WifiServiceConnection on connect and disconnect.
     */
    boolean connected;
    Context context;
    private ConnectivityManager connectivity = null;
    private Handler handler;
    private int networkType;

    /**
     * 网速监控
     */
    NetworkStateClient flowMonitor = null;

    /**
     * 上网状态显示文本拼接
     */
    private StringBuilder text;
    /**
     * WiFi扫描结果
     */
    private WiFiExamResultReader wifiReader = null;
    /**
     * Volatile, so refreshNow called on another thread sees it once prepare has finished.
     */
    private volatile boolean started = false;

    /**
     * Added to flowMonitor only when the service connects and the monitor reports itself
     * connected.
     */
    final NetworkStateListenerStub listener = new WifiSaveListener(this);
    private final ServiceConnection serviceConnection = new WifiServiceConnection(this);


    @Override
    public void prepare(Context targetContext) {
        // prepare must come first: the handler is created on the calling thread's looper. started
        // is set last, so refreshNow returns false until every field exists.
        this.context = targetContext.getApplicationContext();
        this.text = new StringBuilder();
        // run reads the returned monitor; the connection object registers the listener once
        // binding succeeds.
        this.flowMonitor = ServiceBinder.bindVpnService(this.serviceConnection);
        this.connectivity = (ConnectivityManager) targetContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        this.wifiReader = new WiFiExamResultReader(targetContext);
        this.wifiReader.start();
        this.handler = new Handler();
        // The first run comes five seconds later, and run reposts itself every 30 seconds after
        // that.
        this.handler.postDelayed(this, 5000);
        this.started = true;
    }

    @Override
    public boolean refreshNow(Context context) {
        if (!this.started) {
            return false;
        }
        // Dropping the pending run first keeps a single loop; because run reposts itself, an extra
        // post would double the cycle.
        this.handler.removeCallbacks(this);
        this.handler.post(this);
        return true;
    }

    @Override
    public void run() {
        // The buffer is reused across runs, so it is emptied first.
        this.text.setLength(0);
        final String pre = getNetworkLabel();
        PendingIntent pendingIntent = null;
        String altText;
        boolean status;
        // Null means there is no active network, or one that is neither Wi-Fi nor mobile. The line
        // then reads as no connection and the alt area cannot be clicked.
        if (pre == null) {
            this.text.append("当前无网络连接");
            altText = "未联网" + '\n' + "暂停节省";
            status = false;
        } else {
            status = true;
            // Without a connected monitor the text stays empty, and NetTrafficNotifier falls back
            // to its default title.
            if (this.flowMonitor.isConnected()) {
                TrafficUtils.splitSizeForDisplay((long) this.flowMonitor.getSpeed(),
                        this.speedParts);
                this.text.append(pre + "网速" + speedParts[0] + speedParts[1]
                        + "/s");
            }
            // On Wi-Fi, saving is paused and the alt area cannot be clicked.
            if (networkType == ConnectivityManager.TYPE_WIFI) {
                altText = "WiFi下" + '\n' + "暂停节省";
                status = false;
            } else {
            	// Only VPN state 1 counts as saving on; otherwise a click opens the app entry to
            	// turn saving on.
            	boolean isSaved = VpnUtils.getCurVPNState(context) == 1;
                if (!isSaved) {
                    altText = "开启节省";
                    pendingIntent = createSaveModeIntent(context);
                } else {
                    // The compression level is read with default 17. Values 17 to 20 each pick a
                    // text and the service event a click sends; any other value falls back to the
                    // turn-on prompt.
                    switch (SharedPreferencesUtil.getCompressCompat(context, 17)) {
                        case 17:
                            altText = context.getString(R.string.notification_text_normal);
                            pendingIntent = createServiceIntent(context, NotificationState.SAVE_EFFECT_HIGH.value());
                            break;
                        case 18:
                            altText = context.getString(R.string.notification_text_saving);
                            pendingIntent = createServiceIntent(context, NotificationState.SAVE_EFFECT_GRAY.value());
                            break;
                        case 19:
                            altText = context.getString(R.string.notification_text_clear);
                            pendingIntent = createServiceIntent(context, NotificationState.SAVE_EFFECT_NO.value());
                            break;
                        case 20:
                            altText = context.getString(R.string.notification_text_exor);
                            pendingIntent = createServiceIntent(context, NotificationState.SAVE_EFFECT_MID.value());
                            break;
                        default:
                            altText = "开启节省";
                            pendingIntent = createSaveModeIntent(context);
                            break;
                    }
                }
            }
        }
        // Always passes false for isConnected, so NetTrafficNotifier updates the alt layout, text
        // and intent on every cycle; status becomes canClick.
        NetTrafficNotifier.getInstance().setNetState(false, this.text.toString(),
                status, altText, pendingIntent);
        this.handler.postDelayed(this, 30000);
    }

    private PendingIntent createSaveModeIntent(Context context) {

        Intent intent = new Intent();
        intent.setComponent(new ComponentName(context, AppEnterActivity.class));
        intent.putExtra("stat_code", "13002");
        intent.putExtra("itextra_key_from", 1100);
        Random random = new Random();
        // nextInt(1000) gives 0 to 999, so request codes range from 1 to 1000.
        int requestCode = 1 + random.nextInt(1000);
        return PendingIntent.getActivity(this.context, requestCode,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private PendingIntent createServiceIntent(Context context, int type) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(context, TianjiFlowVpnService.class));
        intent.putExtra("notify_event", type);
        intent.putExtra("sc", "13003");
        Random random = new Random();
        int requestCode = 1 + random.nextInt(1000);
        return PendingIntent.getService(context, requestCode,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Also records the active type in networkType, which run checks next.
     */
    private String getNetworkLabel() {
        String preType = null;
        NetworkInfo activeNetwork = this.connectivity.getActiveNetworkInfo();
        if (activeNetwork != null) {
            this.networkType = activeNetwork.getType();
            if (this.networkType == ConnectivityManager.TYPE_WIFI) {
                String ssid = this.wifiReader.getSsid();
                if (!TextUtils.isEmpty(ssid)) {
                    preType = "\"" + TrafficUtils.trimToWidth(ssid) + "\"";
                } else {
                    preType = "当前WiFi";
                }
            } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                // Mobile type 0 gives the bare prefix, while type 4 gives the prefix with 4G
                // appended.
                final int type = TrafficUtils.getMobileNetworkType(this.context);
                if (type != 0)
                    preType = "当前" + type + "G";
                else
                    preType = "当前";
            }
        }
        return preType;
    }
}
