/*
 * An interface that only extends MessageOrBuilder and declares nothing further.
 */
package unnamed;

import com.google.protobuf.MessageOrBuilder;

public interface CallappRespondMessageOrBuilder
      extends MessageOrBuilder {
  }
