/*
 * Turns successive traffic counter readings into a speed and serves it through the Binder
 * interface it extends. Each updateSpeed call reads counters for the current network from
 * ServiceComponent and compares them with the previous SpeedSample to get bytes per second. It
 * stores the result for getSpeed and pushes it to the registered listeners, held one per network
 * type. Nothing in this class calls updateSpeed, so the speed changes only as often as its owner
 * calls it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.telephony.TelephonyManager;
import android.util.SparseArray;

public class NetSpeedMonitor extends NetworkStateStub {
    /**
     * Keyed by the value each listener reports from getNetworkType, so at most one listener is
     * held per type.
     */
    private SparseArray listeners = null;

    private Context context = null;

    private TelephonyManager telephony = null;

    private SpeedSample lastSample = null;

    private float currentSpeed = 0.0F;

    private ServiceComponent source = null;

    // Maps the telephony network type to its generation (2, 3 or 4), 0 if unknown
    private int getNetworkGeneration() {
        int netGen = 0;
        switch (this.telephony.getNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_GSM:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                netGen = 2;
                break;
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                netGen = 3;
                break;
            case TelephonyManager.NETWORK_TYPE_LTE:
                netGen = 4;
                break;
        }
        return netGen;
    }

    public NetSpeedMonitor(Context context, ServiceComponent sc) {
        this.context = context;
        source = sc;
        telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        listeners = new SparseArray();
    }

    @Override
    public float getSpeed() {
        return currentSpeed;
    }

    @Override
    public void addListener(NetworkStateListener listener) throws RemoteException {
        if (listener == null)
            return;

        int key = listener.getNetworkType();
        // A listener whose type is already registered replaces the old one.
        if (listeners.get(key) == null) {
            listeners.put(key, listener);
        } else {
            listeners.remove(key);
            listeners.put(key, listener);
        }
    }

    @Override
    public void removeListener(NetworkStateListener listener) throws RemoteException {
        if (listener == null)
            return;

        // Removal goes by network type, so it drops whichever listener holds that type, which need
        // not be this one.
        int key = listener.getNetworkType();
        if (listeners.get(key) != null) {
            listeners.remove(key);
        }
    }

    public void updateSpeed() {
        int mobileOrWifi = NetworkUtils.getCurrentNetworkType(context);

        // With no current network the speed drops to 0, listeners are not told, and the previous
        // sample is kept.
        if (mobileOrWifi == -1) {
            currentSpeed = 0.0F;
        } else {
            double[] v = source.getMobileTraffic(mobileOrWifi);
            if (v != null) {
                SpeedSample sample = new SpeedSample(this);
                // The two counter values are summed and scaled by 1024 before the difference is
                // taken.
                sample.totalBytes = (long) (1024 * (v[0] + v[1]));
                sample.timestampMillis = System.currentTimeMillis();

                // Types in either TrafficTypeUtils group are labelled with their mobile generation
                // (2 to 4, or 0 if unknown); any other type is labelled 1.
                if (TrafficTypeUtils.isFirstGroup(mobileOrWifi)
                        || TrafficTypeUtils.isSecondGroup(mobileOrWifi)) {
                    sample.networkType = getNetworkGeneration();
                } else {
                    sample.networkType = 1;
                }

                // The first reading has nothing to compare with, so the speed is 0 and listeners
                // are skipped.
                if (lastSample == null) {
                    lastSample = sample;
                    currentSpeed = 0.0F;
                } else {
                    if (sample.networkType == lastSample.networkType) {
                        // Gives bytes per second: 10240 bytes at 1000 ms, then 20480 bytes at 3000
                        // ms, gives 10240 / 2.0 = 5120. A change of network label resets the speed
                        // to 0 because counters from different networks are not compared.
                        currentSpeed = (float) (sample.totalBytes - lastSample.totalBytes) / ((float) (sample.timestampMillis - lastSample.timestampMillis) / 1000.0F);
                    } else {
                        currentSpeed = 0.0F;
                    }

                    lastSample = sample;

                    // Each listener gets the new value in turn; a RemoteException from one is
                    // ignored so the rest are still called.
                    for (int i = 0; i < this.listeners.size(); ++i) {
                        try {
                            int index = listeners.keyAt(i);
                            NetworkStateListener listener = (NetworkStateListener) listeners.get(index);
                            listener.onSpeedChanged(currentSpeed);
                        } catch (RemoteException e) {
                        }
                    }
                }
            }
        }
    }

    public void onIntent(Intent intent) {

    }
}
