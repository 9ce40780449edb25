/*
 * Watches Wi-Fi network-state broadcasts. Two seconds after the last one that shows a connection,
 * it reports the SSID and starts a WifiSafeScanner check, with MonitorHandler providing the delay.
 * Scanner results come back through onResult, which stores them and forwards them to the
 * WifiSafeListener. A lost connection is reported as null. init must run before start or any
 * broadcast, since it creates the services and scanner those paths use.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.qihoo.nettraffic.wifisafe.impl.WifiResultInfo;

class WifiStateMonitor implements WifiScanListener {
    private static WifiStateMonitor instance = null;

    private final Context context;

    private final MonitorHandler handler = new MonitorHandler(this);
    WifiSafeScanner scanner;
    private WifiResultInfo resultInfo;
    WifiSafeListener listener;
    private WifiManager wifiManager;
    private ConnectivityManager connectivityManager;
    /**
     * Guards init so the services and scanner are created once.
     */
    private volatile boolean started;

    /**
     * Read by MonitorHandler when its delayed message fires.
     */
    String connectedSsid;

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if(WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)
            ) {
                onWifiStateChanged(context, intent);
            }
        }
    };

    WifiStateMonitor(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setListener(WifiSafeListener listener) {
        this.listener = listener;
    }

    public void start() {
        registerReceiver();
    }

    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        context.registerReceiver(receiver, intentFilter);
    }

    private void onWifiStateChanged(Context context, Intent intent) {
        WifiInfo wifiInfo = null;
        NetworkInfo networkInfo = null;
        // When the intent has no Wi-Fi info, as on the call from init, this falls back to the
        // connectivity service. No network info reports null and stops.
        if (null == intent || !intent.hasExtra(WifiManager.EXTRA_WIFI_INFO)) {
            try {
                networkInfo = connectivityManager
                        .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            } catch (Exception e) {

            }
            if (networkInfo == null) {
                resultInfo = null;
                if (listener != null) {
                    listener.onWifiResult(resultInfo);
                }
                return;
            }
        } else {
            wifiInfo = (WifiInfo) intent.getParcelableExtra(WifiManager.EXTRA_WIFI_INFO);
        }
        // Connection info comes from WifiManager only when the network state is CONNECTED.
        if (wifiInfo == null && networkInfo != null) {
            NetworkInfo.State state = networkInfo.getState();
            if (NetworkInfo.State.CONNECTED == state) {
                wifiInfo = wifiManager.getConnectionInfo();
            }
        }

        if (wifiInfo != null) {
            connectedSsid = wifiInfo.getSSID();
            // Replacing the pending message restarts the 2 s delay, so a burst of broadcasts leads
            // to one SSID change and one scan.
            handler.removeMessages(MonitorHandler.SSID_CHANGE);
            handler.sendEmptyMessageDelayed(MonitorHandler.SSID_CHANGE, 2000);
        } else {
            // Every other case counts as disconnected: the listener gets null and a pending scan
            // is dropped.
            resultInfo = null;
            if (listener != null) {
                listener.onWifiResult(resultInfo);
            }
            handler.removeMessages(MonitorHandler.SSID_CHANGE);
        }
    }

    public WifiResultInfo getResultInfo() {
        return resultInfo == null ? null : new WifiResultInfo(resultInfo);
    }

    @Override
    public void onScanResult(int code, WifiResultInfo result) {
    }

    @Override
    public void onResult(WifiResultInfo result) {

        try {
            // If Wi-Fi is no longer connected, the stored result is dropped. An exception leaves
            // it unchanged, and the listener is called either way.
            boolean isWificonnected = ModuleProvider.getMainModule().getSysUtils().isWifiConnected(context);
            if (!isWificonnected) {
                resultInfo = null;
            } else {
                updateResult(result);
            }
        } catch (Exception e) {

        }

        if (listener != null) {
            listener.onWifiResult(resultInfo);
        }
    }

    /**
     * A null result clears the stored one. Otherwise the first result creates the stored object,
     * and later ones go into it through copyFrom.
     */
    private void updateResult(WifiResultInfo result) {
        if (result == null) {
            resultInfo = null;
        } else {
            if (resultInfo == null) {
                resultInfo = new WifiResultInfo(result);
            } else {
                resultInfo.copyFrom(result);
            }
        }
    }

    public void init() {
        if (!started) {
            started = true;
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            scanner = new WifiSafeScanner(context);
            scanner.setListener(this);
            resultInfo = null;
            // Runs the state check once with no intent, so a Wi-Fi connection present at init is
            // picked up.
            onWifiStateChanged(context, null);
        }
    }

}
