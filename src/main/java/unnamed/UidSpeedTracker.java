/*
 * Service-side speed tracker. update() polls the per-uid byte counters from statsSource, measures
 * the seconds since the previous poll and feeds each uid's byte total into its UidTrafficSpeed.
 * The binder methods only report what the most recent update stored.
 */
package unnamed;

import android.content.Context;
import android.util.SparseArray;

import com.qihoo.nettraffic.netspeed.appSpeed.UidTrafficSpeed;
import com.qihoo.nettraffic.opti.floatwindows.ParcelableSparseArray;

// 根据各uid的流量统计计算各应用的网速
public class UidSpeedTracker extends AppNetworkSpeedStatStub {
	
	private ServiceComponent statsSource = null;

	private SparseArray speeds = null;
	private long lastTime = 0;

	public UidSpeedTracker(Context ctx, ServiceComponent trafficStatsSource) {
		statsSource = trafficStatsSource;
		speeds = new SparseArray();
	}

	@Override
	public float getUidSpeed(int uid) {
		if (speeds == null) return 0;
		UidTrafficSpeed speed = (UidTrafficSpeed)speeds.get(uid);
		return speed != null ? speed.getSpeed() : 0;
	}
	
	@Override
	public ParcelableSparseArray getSpeedArray() {
		// An empty speeds map gives an empty array, not null.
		ParcelableSparseArray array = new ParcelableSparseArray();
		UidTrafficSpeed speed = null;
		int key;
		for (int i = 0; i < speeds.size(); i++) {
			key = speeds.keyAt(i);
			speed = (UidTrafficSpeed)speeds.get(key);
			array.append(key, speed);
		}
		return array;
	}

	// 读取各uid当前流量并更新速度
	public void update() {
		SparseArray trafficBytes = statsSource.getUidStats();
		if (trafficBytes == null)//没有数据，直接返回
			return;
		
		// The first call seeds lastTime with the current time, so the duration is near zero, and a
		// zero duration returns before speeds changes. Example: polls 2500 ms apart give 2.5 s.
		if (lastTime <= 0) {
			lastTime = System.currentTimeMillis();
		}
		long now = System.currentTimeMillis();
		float duration = (now - lastTime) / 1000.0f;// 时间/秒单位
		lastTime = now;// 更新当前时间

		if (duration <= 0)
			return;

		// 为新出现的uid创建速度对象
		for (int i = 0; i < trafficBytes.size(); i++) {
			int key = trafficBytes.keyAt(i);
			UidTrafficSpeed speed = (UidTrafficSpeed)speeds.get(key);
			if (speed == null) {
				LongPair pair = (LongPair)trafficBytes.get(key);
				// A new uid starts from its current total, first plus second, which serves as the
				// baseline for its next update.
				speed = new UidTrafficSpeed(pair.first + pair.second);
				speeds.put(key, speed);
			}
		}

		// Update the current speed flow rate to speed container
		float total = 0.0f;
		for (int i = 0; i < speeds.size(); i++) {
			int key = speeds.keyAt(i);
			UidTrafficSpeed speed = (UidTrafficSpeed)speeds.get(key);
			if (speed != null) {
				LongPair pair = (LongPair)trafficBytes.get(key);// 本次获取的目标数据
				if (pair == null) {// 本次没有该uid的数据，速度置0
					speed.setSpeed(0);
				} else {
					speed.updateSpeed(pair.first + pair.second, duration);
					total += speed.getSpeed();
				}
			}
		}
		
	}
}
