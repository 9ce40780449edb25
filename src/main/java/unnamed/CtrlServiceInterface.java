package unnamed;

/**
 * Adds no members of its own to cz.
 */
public interface CtrlServiceInterface
        extends cz {
}
