/*
 * Implements ExtensionRegistryProvider while adding no members of its own.
 */
package unnamed;

public class EmptyMarker implements ExtensionRegistryProvider
{

}
