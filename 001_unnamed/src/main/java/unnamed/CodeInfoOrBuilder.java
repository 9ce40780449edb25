package unnamed;

/**
 * Declares nothing beyond what MessageOrBuilder already provides.
 */
public interface CodeInfoOrBuilder
        extends MessageOrBuilder {
}
