package unnamed;

/**
 * The main screen's VPN saving: the mode goes to the VPN service as its zip level through the
 * activity's callback.
 */
class MainCompressController implements CompressController {
    final MainViewContainer owner;

    MainCompressController(MainViewContainer owner) {
        this.owner = owner;
    }

    /** Saving runs, whoever turned it on or off (this screen, its notice dialog, another screen). */
    @Override
    public boolean isVpnRunning() {
        return owner.getVpnState() == 1;
    }

    @Override
    public void setCompressMode(int mode) {
        if (owner.callback != null) {
            owner.callback.setZipLevel(mode);
        }
    }

    @Override
    public void onVpnStarted() {
        if (owner.callback != null) {
            owner.callback.markStarted();
        }
    }

    @Override
    public void onVpnStopped() {
    }

    @Override
    public void stop() {
        if (owner.callback != null) {
            owner.callback.markStopped();
        }
    }

    /** The saved figure follows in StatsChangeListener. */
    @Override
    public void onTrafficChanged(TrafficMonitor monitor) {
    }
}
