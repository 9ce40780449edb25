package unnamed;

import android.content.Context;

import java.util.List;
import java.util.TreeMap;

class DayLoader implements Runnable {

	final FlowSaveViewContainer p_f_s_v_c;
	
    /**
     * Day of month in the current month, not an offset.
     */
    private final int day;

    public DayLoader(FlowSaveViewContainer container, int i) {
    	p_f_s_v_c = container;
        this.day = i;
    }
    
    @Override
    public void run() {
        Context applicationContext = p_f_s_v_c.context.getApplicationContext();
        TreeMap<Integer, List<AppTrafficRecord>> dayTraffic = p_f_s_v_c.trafficProvider.getHourlyUsage(applicationContext, this.day);

        if (dayTraffic != null) {
        	int curDay = p_f_s_v_c.getDayOfMonth();
        	// Today's map is replaced as a whole. Other days go into dayCache under dateKey(curDay
        	// - day), e.g. curDay 15 and day 12 use the key for three days ago.
        	if (curDay == this.day) {  // 本日数据
        		p_f_s_v_c.todayHourly.clear();
        		p_f_s_v_c.todayHourly.putAll(dayTraffic);
        	} else {  // 历史数据
        		String key = p_f_s_v_c.dateKey(curDay - this.day);
        		p_f_s_v_c.dayCache.put(key, dayTraffic);
        	}	
        }
    }
}
