/*
 * Callback through which an adjustment run reports success or failure.
 */
package unnamed;

public interface AdjustCallback {

    void onSuccess();

    void onFailure();

}
