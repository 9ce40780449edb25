/*
 * Empty extension of MessageOrBuilder, implemented by AddressBookBuilder.
 */
package unnamed;

import com.google.protobuf.MessageOrBuilder;

public interface AddressBookOrBuilder extends MessageOrBuilder {
}
