/*
 * Empty class that the circle painters' public constructors take as an extra argument they ignore.
 */
package unnamed;

public class EmptyMarker3 {
}
