/*
 * Marker interface that adds nothing to MessageOrBuilder; NamePartBuilder implements it.
 */
package unnamed;

import com.google.protobuf.MessageOrBuilder;

public abstract interface NamePartOrBuilder extends MessageOrBuilder
{
}
