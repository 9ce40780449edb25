/*
 * Marker interface that adds no members to the protobuf message-or-builder view it extends.
 */
package unnamed;

import com.google.protobuf.MessageOrBuilder;

public interface ShareCallback extends MessageOrBuilder {

}
