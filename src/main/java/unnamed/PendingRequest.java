package unnamed;

/**
 * One received reply waiting in a QueuedAdjustTask: the sender, subject and body of the SMS, the
 * card it came on, and whether it goes back into the SMS inbox once handled.
 */
public class PendingRequest {
    final String firstValue;
    final String secondValue;
    final String thirdValue;
    final boolean needsInsert;
    final int cardIndex;
    final String extra;
    private boolean dispatched;

    public PendingRequest(String firstValue, String secondValue, String thirdValue,
                          boolean needsInsert, int cardIndex, String extra) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.needsInsert = needsInsert;
        this.cardIndex = cardIndex;
        this.extra = extra;
    }

    public boolean isDispatched() {
        return dispatched;
    }

    public void setDispatched(boolean dispatched) {
        this.dispatched = dispatched;
    }
}
