package unnamed;

/**
 * Declares nothing of its own; it only ties NamePartBuilder to MessageOrBuilder.
 */
public abstract interface NamePartOrBuilder extends MessageOrBuilder
{
}
