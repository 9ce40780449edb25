package unnamed;

import android.content.Context;

/**
 * NetDevice for releases before API 16, which have only the reader's totals.
 */
public class NetDeviceLegacy extends NetDevice {
    private double[] lastSample = new double[] { -1.0D, -1.0D };

    public NetDeviceLegacy(Context context, String deviceName) {
        super(context, deviceName);
    }

    @Override
    public void updateSample(NetTrafficReader reader) {
        lastSample = readTraffic(reader);
    }

    @Override
    public boolean collect(NetTrafficReader reader, TrafficDbHelper2 trafficDbHelper,
            SpeedMonitor speedMonitor) {
        if (networkType == -1) {
            return false;
        }
        double[] traffic = readTraffic(reader);
        double[] diff = new double[] { traffic[0] - Math.max(lastSample[0], 0),
                traffic[1] - Math.max(lastSample[1], 0) };
        lastSample = traffic;
        if (diff[0] + diff[1] <= 0 || flowManager == null) {
            return false;
        }
        if (speedMonitor != null) {
            speedMonitor.recordSample(networkType, diff);
        }
        return flowManager.addTraffic(diff);
    }

    @Override
    public double[] readTraffic(NetTrafficReader reader) {
        long[] sample = reader.readTraffic(context, name, networkType);
        if (sample[0] == -1 || sample[1] == -1) {
            return new double[] { -1, -1 };
        }
        return new double[] { sample[0] / 1024.0D, sample[1] / 1024.0D };
    }

    @Override
    public double[] getSpeed() {
        return lastSample;
    }
}
