package unnamed;

/**
 * Base of ShareCallback and the callbacks over it; they call none of its members.
 */
public interface BaseCallback {
}
