package unnamed;

/**
 * Base of BaseCollector, which calls none of its members.
 */
public interface CollectorContract {
}
