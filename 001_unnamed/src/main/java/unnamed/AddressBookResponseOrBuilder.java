package unnamed;

/**
 * Marker for AddressBookResponseBuilder; adds nothing to MessageOrBuilder.
 */
public interface AddressBookResponseOrBuilder
        extends MessageOrBuilder {
}
