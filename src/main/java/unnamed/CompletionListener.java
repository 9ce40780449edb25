/*
 * Callback that TrafficOrderTask fires after a successful operator-info sync.
 */
package unnamed;

public interface CompletionListener {
    
    public abstract void onComplete();
}
