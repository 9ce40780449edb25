/*
 * Answers traffic queries for a uid and slot using one database helper, which is fetched in the
 * constructor and reused for every call.
 */
package unnamed;

import android.content.Context;

import com.qihoo.nettraffic.db.NetTrafficDbInstance;
import com.qihoo360.plugins.nettraffic.INetTrafficDbAdapter;

import java.util.Calendar;

public class NetTrafficDbAdapterImpl implements INetTrafficDbAdapter{

	private TrafficDbHelper2 dbInstance=null;
	public NetTrafficDbAdapterImpl(Context mContext) {
		dbInstance= NetTrafficDbInstance.getDbInstance(mContext);
	}
	
	@Override
	public double queryByDay(int uid, int mSlotId, int day) {
		// day is passed to getTrafficForDaysAgo, the month queries pass a cycle start day, and the
		// Calendar overload also passes a date to getCycleTraffic.
		return dbInstance.getTrafficForDaysAgo(uid, mSlotId, day);
	}

	@Override
	public double queryMonthTraffic(int uid, int mSlotId, int mCycleStartDay) {
		return dbInstance.getTrafficForCurrentCycle(uid, mSlotId, mCycleStartDay);
	}

	@Override
	public double queryMonthTraffic(int uid, int mSlotId, int mCycleStartDay,
			Calendar calendar) {
		return dbInstance.getCycleTraffic(uid, mSlotId, mCycleStartDay, calendar);
	}

}
