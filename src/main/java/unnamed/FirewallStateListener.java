package unnamed;

/**
 * Told when the realtime tab's connection to the flow-control service comes or goes.
 */
public interface FirewallStateListener {
    void onConnectionChanged(boolean connected);
}
