/*
 * Handles a tap on a day group from the row listener or the floating header. A day with zero
 * traffic only shows a toast. Any other day is toggled open or closed, and the header icon is
 * refreshed. A newly chosen past day that is not in dayCache is loaded by a RefreshThread, which
 * then reports onDaySelected. Otherwise the cached data is shown at once through selectDay.
 */
package unnamed;

import android.widget.Toast;

import java.util.List;
import java.util.TreeMap;

class GroupClickHandler implements GroupSelectListener {
	
	final FlowSaveViewContainer container;
	
	public GroupClickHandler(FlowSaveViewContainer container) {
		this.container = container;
	}

	@Override
	public void onGroupSelected(int position) {
         DailyTrafficRecord item = (DailyTrafficRecord) container.adapter.getGroup(position);
         
         // A null item falls through to the toggle branch.
         if (item != null && item.total == 0) {
         	Toast.makeText(container.context, R.string.str_traffic_stat_zero_usage, Toast.LENGTH_SHORT).show(); 
         } else {
        	 boolean needExpand = !container.listView.isGroupExpanded(position);
             if (needExpand) {
                container.listView.expandGroup(position);
            	// The statistic is reported only when a group is opened.
            	StatsReporter.report(container.context, "16001");
             } else {
                container.listView.collapseGroup(position);
             }
             container.updateHeader(container.listView, false);

            boolean needReload = false;
            if (container.adapter.getExpandedGroup() != position) {
            	// Set before any reload, because RefreshThread reads the expanded group to decide
            	// which day to load.
            	container.adapter.setExpandedGroup(position);
            	
	            if(position == 0) {
	            	// Today never reloads here, since todayHourly is always the source for group
	            	// 0.
	            	needReload = false;
            	} else {
            		String key = container.dateKey(position);
            		TreeMap<Integer, List<AppTrafficRecord>> cache = (TreeMap<Integer, List<AppTrafficRecord>>) container.dayCache.get(key);
            		// A miss, including an entry dropped by the 10-entry cache, triggers a
            		// background load.
            		if(cache == null) {
            			needReload = true;
            		}
            	}
            }
            if(needReload) {
            	container.refreshInBackground();
            } else {
            	container.selectDay(position);
            }
         }
	}

}
