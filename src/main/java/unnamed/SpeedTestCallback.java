package unnamed;

/**
 * Told by SpeedChart when its result is closed, so the screen returns to its stopped state.
 */
public interface SpeedTestCallback {
    public void onSpeedTestStopped();
}
