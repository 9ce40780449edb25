/*
 * Supplies an ExtensionRegistryProvider implementation that declares no members of its own.
 */
package unnamed;

public class EmptyExtensionRegistryProvider implements ExtensionRegistryProvider {
}
