/*
 * Chooses network statistics from up to three sources: the Xt source when the cached probe says it
 * is supported, the NetworkStatsHelper-backed fallback when that helper reports support, and the
 * /proc/uid_stat reader. The reader is used only when neither of the first two produced data. When
 * both the Xt and fallback sources return stats, their entries are merged into one NetworkStats.
 */
package unnamed;

import android.net.NetworkStats;

/**
 * Network statistics source that combines statistics from
 * XtNetworkStatsSource, FallbackNetworkStatsSource and
 * ProcUidNetworkStatsSource.
 */
public class CombinedNetworkStatsSource implements NetworkStatsSource {

  private NetworkStatsSource xtSource = null;
  private NetworkStatsSource helperSource = null;
  private NetworkStatsSource procSource = null;

	public CombinedNetworkStatsSource() {
		// The preference holds 1 or 0 once probed, and -1 means nothing is stored yet. That case
		// triggers a probe whose result is saved, so later instances skip it.
		int xtSupport = TrafficPreferences.getInstance().getInt(
				"net_xt_support", -1);
		if (xtSupport == -1) {
			boolean supported = XtNetworkStatsSource.probeXtSupport();
			xtSupport = supported ? 1 : 0;
			TrafficPreferences.getInstance().setInt(
					"net_xt_support", xtSupport);
		}
		boolean helperSupport = NetworkStatsHelper.isSupported();
		  if (xtSupport == 1){
		      this.xtSource = new XtNetworkStatsSource();
		  }
		  if (helperSupport){
			  this.helperSource = new FallbackNetworkStatsSource();
		  }
		// Always created, so getStats has a last resort even when both other sources are absent.
		this.procSource = new ProcUidNetworkStatsSource();
	}

  @Override
  public NetworkStats getStats() {
    NetworkStats result;
    NetworkStats xtStats = null;
    if(xtSource != null) {
      xtStats = xtSource.getStats();
    }
    
    NetworkStats helperStats = null;
    if(helperSource != null) {
    	helperStats = helperSource.getStats();
    }
    // Merged stats are used when both sources answer, otherwise whichever one answered. The proc
    // reader runs only if both are null, and its result may itself be null.
    if(xtStats != null && helperStats != null) {
    	result = mergeStats(xtStats, helperStats);
    }else if(xtStats != null) {
    	result = xtStats;
    }else if(helperStats != null) {
    	result = helperStats;
    } else {
    	result = procSource.getStats();
    }
    return result;
  }

  private NetworkStats mergeStats(NetworkStats xtStats, NetworkStats helperStats) {
    NetworkStats result;

    result = new NetworkStats(helperStats.getElapsedRealtime(), helperStats.size());
    NetworkStats.Entry entry = null;
    NetworkStats.Entry helperEntry = null;
    for (int i = 0; i < helperStats.size(); i++) {
      helperEntry = helperStats.getValues(i, helperEntry);
      // Helper entries on interfaces starting with usb or lo, such as usb0, are dropped.
      if (!isIgnoredInterface(helperEntry.iface)) {
        result.combineValues(helperEntry);
      }
    }

    for (int i = 0; i < xtStats.size(); i++) {
      entry = xtStats.getValues(i, entry);
      // Only tagged Xt entries (tag not 0) are added, so untagged totals come from the helper data
      // alone.
      if (entry.tag != 0) {
        result.combineValues(entry);
      }
    }
    return result;
  }

  private static final String []IGNORED_INTERFACES = new String[] {
      "usb",
      "lo"
  };
  private static boolean isIgnoredInterface(String iface) {
    if(iface != null) {
      String []ignored = IGNORED_INTERFACES;
      for(String igIface : ignored) {
        if (iface.startsWith(igIface)) {
          return true;
        }
      }
    }
    return false;
  }
  
  
}
