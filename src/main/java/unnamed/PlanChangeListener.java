package unnamed;

/**
 * Redraws the main screen's quota panel when the traffic figures change.
 */
class PlanChangeListener implements TrafficMonitor.Listener {
    final MainViewContainer owner;

    PlanChangeListener(MainViewContainer owner) {
        this.owner = owner;
    }

    @Override
    public void onTrafficChanged(TrafficMonitor monitor) {
        owner.refreshTrafficPlan();
    }
}
