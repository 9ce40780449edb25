/*
 * Reloads the traffic plan of the outer owner's traffic monitor and refreshes its display,
 * skipping both when no monitor is set.
 */
package unnamed;

class RefreshRunnable2 implements Runnable {
    final PeriodicRefreshTask owner;

    RefreshRunnable2(PeriodicRefreshTask self) {
        this.owner = self;
    }

    @Override
    public void run() {
        if (owner.owner.trafficMonitor != null) {
            owner.owner.trafficMonitor.getTrafficPlan().reload();
            owner.owner.refreshTrafficPlan();
        }
    }
}
