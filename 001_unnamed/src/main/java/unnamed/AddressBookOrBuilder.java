package unnamed;

/**
 * Read-side view of an address book; declares no members itself.
 */
public interface AddressBookOrBuilder extends MessageOrBuilder {
}
