package unnamed;

/**
 * Declares nothing beyond what MessageOrBuilder already provides.
 */
public interface SmsCodeResultOrBuilder
        extends MessageOrBuilder {
}
