/*
 * One byte-counter reading with its time and network label, compared by NetSpeedMonitor.
 */
package unnamed;

class SpeedSample {
    public long totalBytes;
    public long timestampMillis;
    public int networkType;
    final NetSpeedMonitor monitor;

    SpeedSample(NetSpeedMonitor netSpeedMonitor) {
        this.monitor = netSpeedMonitor;
    }
}
