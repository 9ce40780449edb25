/*
 * Receives a traffic increment as {received, sent}; TrafficRecorder returns true when the
 * increment caused a save.
 */
package unnamed;

public interface TrafficSink {
	boolean addTraffic(double[] values);
}
