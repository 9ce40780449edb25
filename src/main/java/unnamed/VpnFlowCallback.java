/*
 * Interface extending protobuf MessageOrBuilder and declaring no members of its own.
 */
package unnamed;

import com.google.protobuf.MessageOrBuilder;

public interface VpnFlowCallback extends MessageOrBuilder{

}
