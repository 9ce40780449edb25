package unnamed;

/**
 * Declares no members of its own. AddressBookRequestPackageBuilder implements it.
 */
public interface AddressBookRequestPackageOrBuilder extends MessageOrBuilder {
    
}
