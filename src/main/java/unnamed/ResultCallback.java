/*
 * Receives the reply string of a request, which is null when the request failed.
 */
package unnamed;

public interface ResultCallback {
    void onResult(String s);
}
