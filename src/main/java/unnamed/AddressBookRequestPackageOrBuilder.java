/*
 * Marker interface for the package builder over MessageOrBuilder.
 */
package unnamed;

import com.google.protobuf.MessageOrBuilder;

public interface AddressBookRequestPackageOrBuilder extends MessageOrBuilder {
    
}
