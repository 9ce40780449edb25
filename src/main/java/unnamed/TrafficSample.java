/*
 * Mutable record of one sample. SampleRing sets duration when the sample is pushed, and toString
 * joins a group label, the sum of the first two values, the duration and the timestamp.
 */
package unnamed;

public final class TrafficSample {

	public int networkType; // 网络类型
	public double[] values; // 统计流量
	public long timestamp;
	public long duration; // 与上一条采样的时间差

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		if(TrafficTypeUtils.isFirstGroup(networkType))
			sb.append("mobile");
		else
			sb.append("wifi");
		sb.append('-').append(values[0]+values[1]);
		sb.append('-').append(duration);
		sb.append('-').append(timestamp);
		return sb.toString();
	}
}
