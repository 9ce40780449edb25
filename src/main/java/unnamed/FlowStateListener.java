package unnamed;

/**
 * Told when an update of the this-month list starts or ends, and when the flow-control service
 * becomes ready.
 */
public interface FlowStateListener {
    void onUpdatingChanged(boolean updating);

    void onReadyChanged(boolean ready);
}
