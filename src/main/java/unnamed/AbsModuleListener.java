package unnamed;

/**
 * The listener of a module's events that DefaultModuleListener implements; it calls none of its members.
 */
public interface AbsModuleListener {
}
