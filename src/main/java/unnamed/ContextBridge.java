package unnamed;

import com.google.protobuf.MessageOrBuilder;

/**
 * Declares no members of its own; implementing it means implementing MessageOrBuilder.
 */
public interface ContextBridge extends MessageOrBuilder {
}
