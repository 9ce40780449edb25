/*
 * Runs on the UI thread after each refresh: it updates the action button and empty view, sorts the
 * fragment's item list in place with AppEntityComparator, then gives the sorted list to the
 * adapter and notifies it.
 */
package unnamed;

import com.qihoo.nettraffic.ui.firewall.FirewallRealtimeNetFragment;

import java.util.Collections;

class RealtimeNetUiUpdater implements Runnable {
	final RealtimeNetRefreshTask task;
		
	RealtimeNetUiUpdater(RealtimeNetRefreshTask task) {
		this.task = task;
	}
	@Override
	public void run() {
		FirewallRealtimeNetFragment.refreshActionButton(task.fragment);
		FirewallRealtimeNetFragment.triggerUpdateEmptyView(task.fragment);
		// Sorting comes before setData, so the adapter receives the list already ordered.
		Collections.sort(FirewallRealtimeNetFragment.getItems(task.fragment), new AppEntityComparator(task.fragment));
		FirewallRealtimeNetFragment.getAdapter(task.fragment).setData(FirewallRealtimeNetFragment.getItems(task.fragment), true);
		FirewallRealtimeNetFragment.getAdapter(task.fragment).notifyDataSetChanged();
	}
}
