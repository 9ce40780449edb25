/*
 * Marker interface for the request builder, adding nothing to MessageOrBuilder.
 */
package unnamed;

import com.google.protobuf.MessageOrBuilder;

public interface AddressBookRequestOrBuilder extends MessageOrBuilder {
    
}
