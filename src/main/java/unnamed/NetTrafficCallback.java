/*
 * Adds no members of its own; it only extends IAppTrafficCallback under this type.
 */
package unnamed;

public interface NetTrafficCallback extends IAppTrafficCallback{}
