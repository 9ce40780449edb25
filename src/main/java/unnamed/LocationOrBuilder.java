/*
 * Marker interface that extends MessageOrBuilder without adding methods; LocationBuilder
 * implements it.
 */
package unnamed;

import com.google.protobuf.MessageOrBuilder;

public interface LocationOrBuilder
    extends MessageOrBuilder {
}
