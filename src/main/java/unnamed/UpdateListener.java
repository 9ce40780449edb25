/*
 * Callback fired by TrafficUpdateTask after a SIM's traffic info has been broadcast and reset.
 */
package unnamed;

public interface UpdateListener {
    
    public abstract void onUpdated();
}
