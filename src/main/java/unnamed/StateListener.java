/*
 * Callback receiving a single enabled flag on each state change.
 */
package unnamed;

public interface StateListener {
    void onStateChanged(boolean enabled);
}
