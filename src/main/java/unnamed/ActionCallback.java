package unnamed;

/**
 * Two hooks with no arguments and no return value.
 */
public interface ActionCallback {
    void initMonitor();

    void startCheck();
}
