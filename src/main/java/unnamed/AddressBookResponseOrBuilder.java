/*
 * Interface for AddressBookResponseBuilder; extends MessageOrBuilder and adds no methods.
 */
package unnamed;

import com.google.protobuf.MessageOrBuilder;

public interface AddressBookResponseOrBuilder
        extends MessageOrBuilder {
}
