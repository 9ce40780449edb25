package unnamed;

/**
 * Marker for AddressBookResponsePackageBuilder; adds nothing to MessageOrBuilder.
 */
public interface AddressBookResponsePackageOrBuilder
        extends MessageOrBuilder {
}
