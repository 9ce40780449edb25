/*
 * An empty implementation of AbsModuleListener that declares no members of its own.
 */
package unnamed;

public class DefaultModuleListener implements AbsModuleListener {
}
