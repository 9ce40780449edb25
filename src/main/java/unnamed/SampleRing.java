/*
 * Keeps the latest 20 traffic samples in a circular array and tracks an all-time maximum and
 * today's peak speed, writing each new high to TrafficSettings. head is the oldest slot, tail
 * counts pushes from -1 and is used modulo 20, and count stops at 20. Each push sets the new
 * sample's duration to its gap from the previous latest sample.
 */
package unnamed;

final class SampleRing {

	private double maxRecorded = 0.0d;
	private double peakRecorded = 0.0d;
	// 最多放20条
	private final TrafficSample[] samples = new TrafficSample[20];
	private int head = 0;
	private int tail = -1;
	private int count = 0;

	public void push(TrafficSample sample) {
		TrafficSample prev = latest();
		if (count < 20)
			count++;
		else
			head++;

		tail++;
		samples[(tail % 20)] = sample;

		if (prev != null)
			sample.duration = (sample.timestamp - prev.timestamp);
	}

	public TrafficSample latest() {
		return count <= 0 ? null : samples[(tail % 20)];
	}

	public double sumAt(long timestamp) {
		double sum = 0.0D;
		if (count > 0) {
			int i = 0;
			while (true) {
				if (i >= count)
					break;
				int index = (head + i) % 20;
				if (samples[index] != null) {
					// Only samples stamped with exactly this timestamp count, and their first two
					// values are added.
					if (samples[index].timestamp == timestamp) {
						double first = samples[index].values[0];
						double second = samples[index].values[1];
						sum += first + second;
					}
				}
				i++;
			}
		}
		return sum;
	}

	public void updateMax() {
		long duration = 0L;
		double sum = 0.0D;
		double maxd = 0.0D;
		
		int i = 0;
		while (i < count) {
			int index = (head + i) % 20;
			TrafficSample sample = samples[index];
			if (sample != null) {
				// Samples spanning 22 s or more are left out of the running total, and the maximum
				// uses only samples longer than 2 s. For example, a total of 3000 over 3000 ms
				// gives 1 per ms, or 1000 per second.
				if (sample.duration < 22 * 1000) {
					duration += sample.duration;
					sum += sample.values[0] + sample.values[1];
				}
				if (sample.duration > 2 * 1000) { // 单次统计时间大于2秒
					double factor = 1000.0D;
					double total = sample.values[0] + sample.values[1];
					long elapsed = sample.duration;
					double perMillis = total / elapsed;
					double perSecond = perMillis * factor; // 换算成每秒
					if (perSecond > maxd) {
						maxd = perSecond;
					}
				}
			}
			i++;
		}
		if (maxd > maxRecorded) {
			maxRecorded = maxd;
			TrafficSettings.setTrafficPeak(maxRecorded);
		}
		if (maxd > peakRecorded) {
			peakRecorded = maxd;
			TrafficSettings.setTrafficTodayPeak(peakRecorded);
		}
		if (duration > 0L) {
			double average = sum / duration * 1000.0D;
		}
	}

	public void recordSpeed(double speed) {
		if (speed > maxRecorded) {
			maxRecorded = speed;
			TrafficSettings.setTrafficPeak(maxRecorded);
		}
		if (speed > peakRecorded) {
			peakRecorded = speed;
			TrafficSettings.setTrafficTodayPeak(peakRecorded);
		}
	}

	public void loadStored() {
		maxRecorded = TrafficSettings.getTrafficPeak();
		peakRecorded = TrafficSettings.getTrafficTodayPeak();
	}

	public void resetPeak() {
		peakRecorded = 0.0;
		TrafficSettings.setTrafficTodayPeak(peakRecorded);
	}

}
