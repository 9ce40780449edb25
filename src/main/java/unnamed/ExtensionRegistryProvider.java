package unnamed;

/**
 * Implemented by the protobuf messages' empty extension registries; they call none of its members.
 */
public interface ExtensionRegistryProvider {
}
