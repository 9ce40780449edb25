package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;

/**
 * One network interface of /proc/net/dev and the traffic type counted on it (1 Wi-Fi, 0 mobile,
 * 101 second SIM, -1 none). Its traffic goes to the FlowManager sink of that type.
 */
public abstract class NetDevice {
    protected final Context context;
    protected final String name;
    protected final TrafficPreferences prefs;
    protected int networkType = -1;
    protected TrafficSink flowManager = null;

    public NetDevice(Context context, String name) {
        this.context = context;
        this.name = name;
        this.prefs = TrafficPreferences.getInstance();
    }

    public String getName() {
        return name;
    }

    public void setNetworkType(int type, FlowManager manager) {
        networkType = type;
        flowManager = manager.pickAllocator(type);
    }

    public int getTypeByName() {
        return typeOfName(name);
    }

    /**
     * TYPE_WIFI or TYPE_MOBILE for the interface names NetworkUtils lists, else -1.
     */
    public static int typeOfName(String name) {
        for (String wifi : NetworkUtils.WIFI_IFACES) {
            if (wifi.equals(name)) {
                return ConnectivityManager.TYPE_WIFI;
            }
        }
        for (String mobile : NetworkUtils.MOBILE_IFACES_EXTRA) {
            if (mobile.equals(name)) {
                return ConnectivityManager.TYPE_MOBILE;
            }
        }
        return -1;
    }

    /** Takes the baseline the next collect counts from. */
    public abstract void updateSample(NetTrafficReader reader);

    /** Counts the traffic since the last sample; true when it was saved. */
    public abstract boolean collect(NetTrafficReader reader, TrafficDbHelper2 trafficDbHelper,
            SpeedMonitor speedMonitor);

    /** The interface's total {rx, tx} in KB, -1 when unread. */
    public abstract double[] readTraffic(NetTrafficReader reader);

    /** The last baseline {rx, tx} in KB. */
    public abstract double[] getSpeed();
}
