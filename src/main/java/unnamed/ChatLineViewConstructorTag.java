package unnamed;

/**
 * Marker type passed to the public constructors of the chat line painters.
 */
public class ChatLineViewConstructorTag {
}
