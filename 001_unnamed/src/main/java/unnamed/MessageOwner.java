package unnamed;

/**
 * Adds no members of its own to MessageOrBuilder.
 */
public interface MessageOwner extends MessageOrBuilder {

}
