package unnamed;

import com.qihoo.vpnmaster.service.traffic.TrafficManager;

/**
 * The timer's periodic run: updates the cached mobile flow of the running apps.
 */
public class FlowUpdateTask implements Runnable {
    final TrafficManager owner;

    public FlowUpdateTask(TrafficManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        TrafficManager.triggerMobileFlowUpdate(owner);
    }
}
