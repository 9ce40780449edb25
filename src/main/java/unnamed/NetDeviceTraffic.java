/*
 * Counts traffic for one network interface by sampling two cumulative byte counters from the
 * reader, converting them to KB and subtracting the previous sample. updateSample seeds the
 * baselines lastSample and lastSampleSim from the counters and from values persisted in prefs.
 * collect computes the delta, hands it to flowManager and speedMonitor, advances the baselines and
 * writes them back to prefs. If collect runs without an earlier updateSample, the -1 baselines
 * count as 0 and the first delta is the whole counter.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;

/**
 * 根据 NetTrafficReader 读取的总字节数统计本接口流量
 */
public class NetDeviceTraffic extends NetDevice {
	private static final String TAG = NetDeviceTraffic.class.getSimpleName();

	// 保存上次流量的键
	private String rxKey = null;
	private String txKey = null;
	private String rxFmtKey = null;
	private String txFmtKey = null;

	// 上一次本接口的流量
	private double[] lastSample = new double[] { -1.0D, -1.0D };

	// 上一次另一种方式读取的本接口流量
	private double[] lastSampleSim = new double[] { -1.0D, -1.0D };

	public NetDeviceTraffic(Context context, String deviceName) {
		super(context, deviceName);
		// The keys embed the interface name, so each interface keeps its own stored baseline.
		// Values are saved in bytes; for example, 1.5 KB is stored as 1536.
		rxKey = String.format("net_traffic_%s_last_rx", name);
		txKey = String.format("net_traffic_%s_last_tx", name);
		rxFmtKey = String.format("net_traffic_%s_last_rx_fmt", name);
		txFmtKey = String.format("net_traffic_%s_last_tx_fmt", name);
	}

	// 直接获取流量快照
	@Override
	public void updateSample(NetTrafficReader reader) {
		refreshSnapshot(reader);
		refreshSnapshotSim(reader);
	}

	/**
	 * 功能： 读取本接口流量
	    对上次的流量和当前流量值作比较,得到本次流量的统计,并通知流量记录对象
	 */
	@Override
	public boolean collect(NetTrafficReader reader,
			TrafficDbHelper2 trafficDbHelper, SpeedMonitor speedMonitor) {
		boolean written = false;
		// 网络类型有效
		if (networkType != -1) {
			// Both readings are in KB and hold -1 in a direction whose read failed.
			double[] traffic = readTraffic(reader);
			double[] sim_traffic = readTrafficExtended(reader);

			//获得本次和上次的差量值
			double[] diff = computeDelta(lastSample, traffic, lastSampleSim,
					sim_traffic);
			// Example: a baseline of {100, 50} and a reading of {160, 70} give 60 + 20 = 80 KB. A
			// failed reading of {-1, -1} against the same baseline gives -152 and lands in the
			// negative branch.
			double total = diff[0] + diff[1]; //得到本次流量

			// 无更新
			if (total == 0) {
				// Nothing changed, so the baselines and the stored values are left as they are.
				return written;
			}
			// 错误？
			if (total < 0) {
				// A negative total, such as after a counter reset, is not reported; the baseline
				// just moves to the current reading when that reading succeeded.
				if (LogFacade.isEnabled()) {
					LogFacade.log("203_" + name + "_" + networkType);
				}
			} else {
				if (flowManager != null) {
					written = flowManager.addTraffic(diff);
					if (speedMonitor != null) {
						speedMonitor.recordSample(networkType, diff);
					}
				}
			}
			// cache sample value, for next compute; a failed read (-1) keeps the last baseline
			if (traffic[0] != -1 && traffic[1] != -1) {
				lastSample = traffic;
			}
			if (sim_traffic[0] != -1 && sim_traffic[1] != -1) {
				lastSampleSim = sim_traffic;
			}
			saveSnapshot(lastSample, lastSampleSim); //再保存一次此次流量
		}

		return written;
	}

	/**
	 * 读取本接口总的上下行流量，单位KB，读取失败时为-1
	 */
	@Override
	public double[] readTraffic(NetTrafficReader reader) {
		//从原始接口文件中读取的总的上下行流量
		long[] sample = reader.readTraffic(context, name, networkType);

		double[] tmp = new double[] { -1, -1 };
		if (sample[0] != -1 && sample[1] != -1) { //默认为错误
			tmp[0] = (sample[0] / 1024.0D); //计算KB
			tmp[1] = (sample[1] / 1024.0D);
		}
		return tmp;
	}

	// 另一种方式读取的本接口流量，单位KB
	public double[] readTrafficExtended(NetTrafficReader reader) {
		// The reader must be a QtaguidFallbackReader here; otherwise the cast throws
		// ClassCastException.
		long[] sample = ((QtaguidFallbackReader) reader).readFmtTraffic(
				context, name, networkType);
		double[] tmp = new double[] { -1, -1 }; //byte转kb...
		if (sample[0] != -1 && sample[1] != -1) {
			tmp[0] = (sample[0] / 1024.0D);
			tmp[1] = (sample[1] / 1024.0D);
		}
		return tmp;
	}

	private double[] computeDelta(double[] lastSample, double[] sample,
			double[] lastSampleSim, double[] simSample) {
		// A negative baseline, the -1 "unknown" value, is set to 0 in the caller's array itself,
		// so an unknown baseline makes the delta equal the full reading.
		double[] diffSample = new double[2];
		if (lastSample[0] < 0.0D) {
			lastSample[0] = 0.0D;
		}
		if (sample[0] < lastSample[0]) {
		}
		double diff_RX = sample[0] - lastSample[0];
		if (lastSample[1] < 0.0D) {
			lastSample[1] = 0.0D;
		}
		if (sample[1] < lastSample[1]) {
		}
		double diff_TX = sample[1] - lastSample[1];
		if (lastSampleSim[0] < 0.0D) {
			lastSampleSim[0] = 0.0D;
		}
		if (simSample[0] < lastSampleSim[0]) {
		}
		double diffSIM_RX = simSample[0] - lastSampleSim[0];
		if (lastSampleSim[1] < 0.0D) {
			lastSampleSim[1] = 0.0D;
		}
		if (simSample[1] < lastSampleSim[1]) {
		}
		// Example: a main delta of 60 + 20 = 80 and an alternate delta of 100 + 20 = 120. The
		// alternate pair is used only when ConfigFacade.isEnabled() is true, and a tie keeps the
		// main pair.
		double diffSIM_TX = simSample[1] - lastSampleSim[1];
		// 两种读取方式的差量取较大者（需开关允许）
		if (diffSIM_TX + diffSIM_RX > diff_TX + diff_RX) {
			if (ConfigFacade.isEnabled()) {
				diffSample[0] = diffSIM_RX;
				diffSample[1] = diffSIM_TX;
			} else {
				diffSample[0] = diff_RX;
				diffSample[1] = diff_TX;
			}
		} else {
			diffSample[0] = diff_RX;
			diffSample[1] = diff_TX;
		}

		return diffSample;
	}

	/**
	 * 存储以接口名区分的上次流量记录
	 */
	private void saveSnapshot(double[] sample, double[] simSample) {
		// A -1 component means there is no valid reading, so that pair is not stored and the
		// previously stored value stays.
		if (sample != null && sample.length >= 2 && sample[0] != -1
				&& sample[1] != -1) {
			prefs.setLong(rxKey, (long) (sample[0] * 1024));
			prefs.setLong(txKey, (long) (sample[1] * 1024));
		}
		if (simSample != null && simSample.length >= 2 && simSample[0] != -1
				&& simSample[1] != -1) {
			prefs.setLong(rxFmtKey, (long) (simSample[0] * 1024.0D));
			prefs.setLong(txFmtKey, (long) (simSample[1] * 1024.0D));
		}
	}

	// 读取保存的上次流量，单位KB
	private double[] loadSnapshot() {
		double[] snapshot = new double[2];
		snapshot[0] = -1;
		snapshot[1] = -1;
		long rx = prefs.getLong(rxKey, -1);
		if (rx != -1) {
			snapshot[0] = (rx / 1024.0D);
		}
		long tx = prefs.getLong(txKey, -1);
		if (tx != -1) {
			snapshot[1] = (tx / 1024.0D);
		}
		return snapshot;
	}

	private double[] loadSnapshotFmt() {
		double[] snapshot = new double[2];
		snapshot[0] = -1;
		snapshot[1] = -1;
		long rx = prefs.getLong(rxFmtKey, -1L);
		if (rx != -1L) {
			snapshot[0] = (rx / 1024.0D);
		}
		long tx = prefs.getLong(txFmtKey, -1L);
		if (tx != -1L) {
			snapshot[1] = (tx / 1024.0D);
		}
		return snapshot;
	}

	/**
	 * 根据保存的上次流量和开机时间初始化 lastSample
	 */
	private void refreshSnapshot(NetTrafficReader reader) {
		double[] snapshot = loadSnapshot();
		if (snapshot[0] == -1 || snapshot[1] == -1) { //没有保存的记录
			lastSample = readTraffic(reader);
		} else {// 开机180秒内
			// Within 180 s of boot, the saved value is weighed against the current reading.
			// Example: with saved {500, 300} and reading {20, 10}, neither direction is higher and
			// 30 KB is not above 200. The baseline therefore becomes 0, and the next collect
			// counts those 30 KB.
			if (SystemClock.elapsedRealtime() < 180000L) {
				double[] tmpSample = readTraffic(reader);
				if ((tmpSample[0] > snapshot[0]) || (tmpSample[1] > snapshot[1])) {//当前读数大于上次记录
					lastSample[0] = tmpSample[0];
					lastSample[1] = tmpSample[1];
				} else if (tmpSample[0] + tmpSample[1] > 200)
				// 上下行合计大于200KB

				{
					lastSample[0] = tmpSample[0];
					lastSample[1] = tmpSample[1];
				} else { //否则置0
					lastSample[0] = 0.0D;
					lastSample[1] = 0.0D;
				}
			} else
			{
				// Past 180 s, the current reading becomes the baseline, so traffic before this
				// call is not counted.
				lastSample = readTraffic(reader);
			}
		}
	}

	/**
	 * Applies the same baseline rules as refreshSnapshot to the alternate counter and its own
	 * stored keys.
	 */
	private void refreshSnapshotSim(NetTrafficReader reader) {
		double[] snapshot = loadSnapshotFmt();
		if ((snapshot[0] == -1) || (snapshot[1] == -1)) {
			lastSampleSim = readTrafficExtended(reader);
		} else if (SystemClock.elapsedRealtime() < 180000L) {
			double[] tmpSample = readTrafficExtended(reader);
			if ((tmpSample[0] > snapshot[0]) || (tmpSample[1] > snapshot[1])) {
				lastSampleSim[0] = tmpSample[0];
				lastSampleSim[1] = tmpSample[1];
			} else if (tmpSample[0] + tmpSample[1] > 200.0D) {
				lastSampleSim[0] = tmpSample[0];
				lastSampleSim[1] = tmpSample[1];
			} else {
				lastSampleSim[0] = 0.0D;
				lastSampleSim[1] = 0.0D;
			}
		} else {
			lastSampleSim = readTrafficExtended(reader);
		}
	}

	@Override
	public double[] getSpeed() {
		// Returns the live lastSample array itself: the last cumulative reading in KB, not a copy.
		return lastSample;
	}
}
