/*
 * Marker interface that adds no members to ShareCallback.
 */
package unnamed;

public interface FlowPolicy extends ShareCallback {
}
