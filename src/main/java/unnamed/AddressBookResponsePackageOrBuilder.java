/*
 * Interface for AddressBookResponsePackageBuilder; extends MessageOrBuilder and adds no methods.
 */
package unnamed;

import com.google.protobuf.MessageOrBuilder;

public interface AddressBookResponsePackageOrBuilder
        extends MessageOrBuilder {
}
