package unnamed;

/**
 * Type of the saving page's button-change listener, which nothing sets.
 */
public interface FlowMarker {
}
