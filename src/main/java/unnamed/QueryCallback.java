/*
 * Callback that hands a caller the outcome of a card-info query.
 */
package unnamed;

public interface QueryCallback {
    void onResult(boolean dataRequested, String randCode, boolean canPoll);
}
