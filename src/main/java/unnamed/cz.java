package unnamed;

/**
 * Base of ApiBase, ContextBridge, CtrlServiceInterface and VpnFlowCallback; they call none of its members.
 */
public interface cz {
}
