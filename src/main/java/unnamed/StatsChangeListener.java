package unnamed;

/**
 * Redraws the saving level with its remaining or saved figure when the traffic figures change.
 */
class StatsChangeListener implements TrafficMonitor.Listener {
    final MainViewContainer owner;

    StatsChangeListener(MainViewContainer owner) {
        this.owner = owner;
    }

    @Override
    public void onTrafficChanged(TrafficMonitor monitor) {
        if (owner.currentLevel >= 0) {
            owner.setCompressLevel(owner.currentLevel);
        }
    }
}
