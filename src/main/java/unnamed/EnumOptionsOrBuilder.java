/*
 * Declares a marker interface that adds no members to ShareCallback.
 */
package unnamed;

public interface EnumOptionsOrBuilder extends ShareCallback {
}
