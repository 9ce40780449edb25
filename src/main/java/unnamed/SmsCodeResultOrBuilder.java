/*
 * Read-side type for SmsCodeResultBuilder; declares nothing beyond MessageOrBuilder.
 */
package unnamed;

import com.google.protobuf.MessageOrBuilder;

public interface SmsCodeResultOrBuilder
        extends MessageOrBuilder {
}
