package unnamed;

/**
 * Adds nothing to MessageOrBuilder; CallappRequestMessageBuilder implements it.
 */
public interface CallappRequestMessageOrBuilder
      extends MessageOrBuilder {
  }
