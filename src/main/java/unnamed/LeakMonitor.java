package unnamed;

/**
 * Gets a callback from TrafficManager when its database reports a day change, with the new last
 * day.
 */
public interface LeakMonitor {
	void onTick(int day);
}
