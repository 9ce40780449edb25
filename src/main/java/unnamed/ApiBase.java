/*
 * Marker interface that adds no members to the protobuf MessageOrBuilder contract.
 */
package unnamed;

import com.google.protobuf.MessageOrBuilder;

public abstract interface ApiBase
extends MessageOrBuilder
{
}
