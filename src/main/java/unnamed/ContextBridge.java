package unnamed;

/**
 * Declares no members of its own; implementing it means implementing cz.
 */
public interface ContextBridge extends cz {
}
