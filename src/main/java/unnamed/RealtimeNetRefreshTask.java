/*
 * Rebuilds the realtime network list under the fragment's lock and reposts itself every 3 seconds
 * on the UI handler while the firewall is connected. For each app it fills an entity with the
 * uid's current speed, whitelist state and label, plus leaking hours and traffic for restricted
 * uids that have traffic info. It then hands sorting and the adapter update to
 * RealtimeNetUiUpdater on the UI thread. Each early return ends the cycle because nothing is
 * reposted.
 */
package unnamed;

import android.app.Activity;

import com.qihoo.nettraffic.ui.firewall.FirewallRealtimeNetFragment;
import com.qihoo.nettraffic.uidstat.antileak.LeakingTrafficAppInfo;
import com.qihoo.vpnmaster.entity.FirewallManageListItemEntity;

import java.util.ArrayList;

public class RealtimeNetRefreshTask implements Runnable {
	final FirewallRealtimeNetFragment fragment;
	
	public RealtimeNetRefreshTask(FirewallRealtimeNetFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// Checked before taking the lock; when it is set, the task returns without reposting.
		if (FirewallRealtimeNetFragment.isDisposeEnabled(fragment)) {
			return;
		}
		synchronized(fragment.lock) {
			// Items are emptied even when the firewall is not connected, so the list is left empty
			// and no new run is scheduled.
			FirewallRealtimeNetFragment.setItems(fragment, new ArrayList<FirewallManageListItemEntity>());
			if (FirewallRealtimeNetFragment.getFirewallState(fragment).isConnected()) {
				FirewallRealtimeNetFragment.setItems(fragment, new ArrayList<FirewallManageListItemEntity>());
				FirewallRealtimeNetFragment.setUids(fragment, FirewallRealtimeNetFragment.getFirewallState(fragment).getRestrictedUids());
				for (int i = 0; i < FirewallRealtimeNetFragment.getAppList(fragment).size(); i++) {
					FirewallManageListItemEntity ne = new FirewallManageListItemEntity();
					int appuid = FirewallRealtimeNetFragment.getAppList(fragment).get(i).uid;
					float speed = FirewallRealtimeNetFragment.getFlowController(fragment).getUidSpeed(appuid);
					if(FirewallRealtimeNetFragment.getUids(fragment) != null){
						for(int uid : FirewallRealtimeNetFragment.getUids(fragment))
						{
							if(uid == appuid){
								// If the firewall disconnects during the scan, the run returns
								// with a partly filled list and no repost.
								if(!FirewallRealtimeNetFragment.getFirewallState(fragment).isConnected()) return;
								LeakingTrafficAppInfo ltai = FirewallRealtimeNetFragment.getFirewallState(fragment).getTrafficInfo(appuid);

								if(ltai != null)
								{
									long time = ltai.getLeakingHours();
									long flow = ltai.getLeakingTraffic();
									ne.setmTimeOffset(time);
									ne.setmEscapeFlow(flow);
								}
								break;
							}
						}
					}
					
					// The whitelist state becomes the escape flag that AppEntityComparator sorts
					// on.
					ne.setEscape(FirewallRealtimeNetFragment.getFirewallState(fragment).isAppWhitelisted(appuid));
					ne.setmAppUID(appuid);
					ne.setmAppPackageName(FirewallRealtimeNetFragment.getAppList(fragment).get(i).packageName);
					ne.setmAppName(FirewallRealtimeNetFragment.getAppList(fragment).get(i).loadLabel(FirewallRealtimeNetFragment.getPackageManager(fragment)).toString());
					ne.setRealTime(true);
					ne.setmAppNetspeed(speed);
										
					FirewallRealtimeNetFragment.getItems(fragment).add(ne);
				}

				FirewallRealtimeNetFragment.triggerRefreshItems(fragment);
				// Once the activity is null or finishing, neither the UI update nor the repost
				// happens.
				if (FirewallRealtimeNetFragment.getActivityContext(fragment) == null || ((Activity)FirewallRealtimeNetFragment.getActivityContext(fragment)).isFinishing()) {
					return;
				}
				((Activity)FirewallRealtimeNetFragment.getActivityContext(fragment)).runOnUiThread(new RealtimeNetUiUpdater(this));
				// The same Runnable is posted again after 3000 ms.
				FirewallRealtimeNetFragment.getUiHandler(fragment).postDelayed(this, 3000);
			}
		}
	}
}
