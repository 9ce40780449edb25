package unnamed;

/**
 * Declares no members of its own and only extends CollectorContract.
 */
public interface BaseCollector extends CollectorContract {
}
