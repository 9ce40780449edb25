/*
 * Declares an empty final ExtensionRegistryProvider implementation that adds no members.
 */
package unnamed;

public final class NullMessageRegistry implements ExtensionRegistryProvider
{
}
