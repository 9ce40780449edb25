/*
 * Reads an interface's received and sent bytes from /sys/class/net/<iface>/statistics when both
 * counter files can be read, and otherwise uses ProcNetDevReader. lastSlot is set to 0 on the
 * sysfs path, while the fallback sets its own value.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public class SysfsTrafficReader extends NetTrafficReader {
    private ProcNetDevReader procNetDevReader = null;

    public SysfsTrafficReader() {
        this.procNetDevReader = new ProcNetDevReader();
    }

    /**
     * Both files must be readable; if only one is, the whole read goes through the fallback.
     */
    public boolean canReadStats(String iface) {
        File rxFile = new File(String.format("/sys/class/net/%s/statistics/rx_bytes", iface));
        File txFile = new File(String.format("/sys/class/net/%s/statistics/tx_bytes", iface));
        return (rxFile.canRead()) && (txFile.canRead());
    }

    @Override
    public long[] readTraffic(Context context, String iface, int card) {
        long[] result = new long[]{0L, 0L};
        if (!canReadStats(iface)) {
            // The fallback's own array is returned, so a failed /proc/net/dev lookup yields {-1,
            // -1}, not {0, 0}.
            result = this.procNetDevReader.readTraffic(context, iface, card);
        } else {
            File rxFile = new File(String.format("/sys/class/net/%s/statistics/rx_bytes", iface));
            File txFile = new File(String.format("/sys/class/net/%s/statistics/tx_bytes", iface));

            // Each file that fails to read gives 0 for its side, through readLongFromFile.
            result[0] = readLongFromFile(rxFile);
            result[1] = readLongFromFile(txFile);

            TrafficSettings.lastSlot = 0;
        }
        return result;
    }
}
