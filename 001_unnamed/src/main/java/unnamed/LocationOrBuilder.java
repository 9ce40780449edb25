package unnamed;

/**
 * LocationBuilder implements it; it adds nothing to MessageOrBuilder.
 */
public interface LocationOrBuilder
    extends MessageOrBuilder {
}
