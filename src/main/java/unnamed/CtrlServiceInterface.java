/*
 * Marker interface that extends the protobuf MessageOrBuilder contract and declares no members of
 * its own.
 */
package unnamed;

import com.google.protobuf.MessageOrBuilder;

public interface CtrlServiceInterface
        extends MessageOrBuilder {
}
