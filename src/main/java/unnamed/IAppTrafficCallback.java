package unnamed;

/**
 * Base of NetTrafficCallback, which calls none of its members.
 */
public interface IAppTrafficCallback {
}
