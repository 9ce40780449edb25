package unnamed;

/**
 * Declares nothing of its own beyond the interface it extends.
 */
public interface VpnFlowCallback extends cz{

}
