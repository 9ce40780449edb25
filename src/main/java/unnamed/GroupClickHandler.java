package unnamed;

import android.widget.Toast;

import java.util.List;
import java.util.TreeMap;

class GroupClickHandler implements GroupSelectListener {
	
	final FlowSaveViewContainer p_f_s_v_c;
	
	public GroupClickHandler(FlowSaveViewContainer container) {
		this.p_f_s_v_c = container;
	}

	@Override
	public void onGroupSelected(int position) {
         DailyTrafficRecord item = (DailyTrafficRecord) p_f_s_v_c.adapter.getGroup(position);
         
         // A day with zero total only shows a toast and is never expanded. A null item falls
         // through to the expand branch.
         if (item != null && item.total == 0) {
         	Toast.makeText(p_f_s_v_c.context, R.string.str_traffic_stat_zero_usage, Toast.LENGTH_SHORT).show(); 
         } else {
        	 boolean needExpand = !p_f_s_v_c.listView.isGroupExpanded(position);
             if (needExpand) {
                p_f_s_v_c.listView.expandGroup(position);
            	// Reported only on expand, not on collapse.
            	StatsReporter.report(p_f_s_v_c.context, "16001");
             } else {
                p_f_s_v_c.listView.collapseGroup(position);
             }
             p_f_s_v_c.updateHeader(p_f_s_v_c.listView, false);

            boolean needReload = false;
            // A reload is needed only when switching to a past day that is not in dayCache. Today
            // always reads todayHourly.
            if (p_f_s_v_c.adapter.getExpandedGroup() != position) {
            	p_f_s_v_c.adapter.setExpandedGroup(position);
            	
	            if(position == 0) {
	            	needReload = false;
            	} else {
            		String key = p_f_s_v_c.dateKey(position);
            		TreeMap<Integer, List<AppTrafficRecord>> cache = (TreeMap<Integer, List<AppTrafficRecord>>) p_f_s_v_c.dayCache.get(key);
            		if(cache == null) {
            			needReload = true;
            		}
            	}
            }
            // refreshInBackground does nothing if a refresh is already running.
            if(needReload) {
            	p_f_s_v_c.refreshInBackground();
            } else {
            	p_f_s_v_c.selectDay(position);
            }
         }
	}

}
