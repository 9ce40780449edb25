/*
 * Interface for AddressBookTrashBuilder; extends MessageOrBuilder and adds no methods.
 */
package unnamed;

import com.google.protobuf.MessageOrBuilder;

public interface AddressBookTrashOrBuilder
        extends MessageOrBuilder {
}
