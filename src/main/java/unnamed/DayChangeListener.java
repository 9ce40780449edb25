/*
 * Callback that TrafficManager.syncDb calls with the last-day value after each day change.
 */
package unnamed;

public interface DayChangeListener {
	void onTick(int day);
}
