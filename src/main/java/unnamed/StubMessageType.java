/*
 * Empty final class whose only content is the ExtensionRegistryProvider declaration.
 */
package unnamed;

public final class StubMessageType implements ExtensionRegistryProvider {}
