/*
 * Loads one day's hourly per-app traffic and stores it where the page reads it. Today's data
 * replaces the contents of todayHourly, and any earlier day goes into dayCache under its yyyyMMdd
 * key.
 */
package unnamed;

import android.content.Context;

import java.util.List;
import java.util.TreeMap;

class DayLoader implements Runnable {

	final FlowSaveViewContainer container;
	
    /**
     * Day of the current month, not an offset.
     */
    private final int day;

    public DayLoader(FlowSaveViewContainer container, int day) {
    	this.container = container;
        this.day = day;
    }
    
    @Override
    public void run() {
        Context applicationContext = container.context.getApplicationContext();
        TreeMap<Integer, List<AppTrafficRecord>> dayTraffic = container.trafficProvider.getHourlyUsage(applicationContext, this.day);

        // A null result leaves both caches untouched.
        if (dayTraffic != null) {
        	int curDay = container.getDayOfMonth();
        	if (curDay == this.day) {  // 本日数据
        		// The shared map is cleared and refilled in place, so the adapter's reference to
        		// it stays valid.
        		container.todayHourly.clear();
        		container.todayHourly.putAll(dayTraffic);
        	} else {  // 历史数据
        		// The key is built from the offset: on the 15th, day 13 becomes dateKey(2), the
        		// same key updateDay and GroupClickHandler use for group 2.
        		String key = container.dateKey(curDay - this.day);
        		container.dayCache.put(key, dayTraffic);
        	}	
        }
    }
}
