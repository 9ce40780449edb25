/*
 * Adds a per-uid speed query on top of BaseLeakingManager's methods.
 */
package unnamed;

public interface AppSpeedSource extends BaseLeakingManager {
	public float getUidSpeed(int uid);
}
