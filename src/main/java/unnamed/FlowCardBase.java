package unnamed;

/**
 * A card source as TrafficConfig.create hands it out; FlowCardInfo holds its members.
 */
public interface FlowCardBase {
}
