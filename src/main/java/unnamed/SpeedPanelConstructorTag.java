package unnamed;

/**
 * Marker type passed to the public constructors of the speed panel painters.
 */
public class SpeedPanelConstructorTag {

}
