package unnamed;

/**
 * Adds nothing to MessageOrBuilder; CallappRespondMessageBuilder implements it.
 */
public interface CallappRespondMessageOrBuilder
      extends MessageOrBuilder {
  }
