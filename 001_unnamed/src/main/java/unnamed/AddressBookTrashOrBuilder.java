package unnamed;

/**
 * Marker for AddressBookTrashBuilder; adds nothing to MessageOrBuilder.
 */
public interface AddressBookTrashOrBuilder
        extends MessageOrBuilder {
}
