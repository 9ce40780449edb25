package unnamed;

/**
 * Declares no members of its own. AddressBookRequestBuilder implements it.
 */
public interface AddressBookRequestOrBuilder extends MessageOrBuilder {
    
}
