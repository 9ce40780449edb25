/*
 * An empty final class that implements ExtensionRegistryProvider and declares no members of its
 * own.
 */
package unnamed;

public final class TrafficSmsExtensionRegistry implements ExtensionRegistryProvider {
}
