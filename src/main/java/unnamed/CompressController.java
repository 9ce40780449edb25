package unnamed;

/**
 * VPN saving as the main screen drives it: its compress mode and whether it runs.
 */
public interface CompressController extends TrafficMonitor.Listener {

    boolean isVpnRunning();

    void setCompressMode(int mode);

    void onVpnStarted();

    void onVpnStopped();

    void stop();
}
