/*
 * Supplies the factor by which a type's measured bytes are scaled.
 */
package unnamed;

public abstract interface TrafficRatioProvider {
	public abstract float getRatio(int paramInt);
}
