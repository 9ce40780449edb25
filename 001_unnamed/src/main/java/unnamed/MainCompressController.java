package unnamed;

import com.qihoo.vpnmaster.service.TianjiFlowVpnService;

/**
 * The main screen's VPN saving: the mode goes to the VPN service as its zip level through the
 * activity's callback.
 */
class MainCompressController implements CompressController {
    final MainViewContainer owner;

    private boolean running;

    MainCompressController(MainViewContainer owner) {
        this.owner = owner;
        running = TianjiFlowVpnService.isVpnReady(owner.context);
    }

    @Override
    public boolean isVpnRunning() {
        return running;
    }

    @Override
    public void setCompressMode(int mode) {
        if (owner.callback != null) {
            owner.callback.setZipLevel(mode);
        }
    }

    @Override
    public void onVpnStarted() {
        running = true;
        if (owner.callback != null) {
            owner.callback.markStarted();
        }
    }

    @Override
    public void onVpnStopped() {
        running = false;
    }

    @Override
    public void stop() {
        running = false;
        if (owner.callback != null) {
            owner.callback.markStopped();
        }
    }

    /** The saved figure follows in StatsChangeListener. */
    @Override
    public void onTrafficChanged(TrafficMonitor monitor) {
    }
}
