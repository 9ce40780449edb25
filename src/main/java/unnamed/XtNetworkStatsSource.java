/*
 * Reads per-uid statistics from the system netstats service, reached through reflection on
 * ServiceManager. The static probe runs when the class loads, stores the service in a shared
 * static field and records whether it works in xtSupport and TrafficPreferences. getStats queries
 * that same field.
 */
package unnamed;

import android.net.INetworkStatsService;
import android.net.NetworkStats;
import android.os.IBinder;
import android.os.RemoteException;

import java.lang.reflect.Method;

public class XtNetworkStatsSource implements NetworkStatsSource {

	public static int xtSupport = -1;

	private static INetworkStatsService statsService;

	static {
		probeXtSupport();
	}

	public static boolean probeXtSupport() {
		boolean avail = false;
		try {
			Class smClass = Class.forName("android.os.ServiceManager");
			Method getServiceMethod = smClass.getMethod("getService", String.class);
			Object srvMgr = new Object();
			// getService is static, so Method.invoke ignores the Object passed as receiver.
			IBinder binder = (IBinder) getServiceMethod.invoke(srvMgr, "netstats");

			statsService = INetworkStatsService.Stub.asInterface(binder);
			if (statsService != null){
				avail = true;
				// test for stats service availability
				statsService.getDataLayerSnapshotForUid(-1);
			} else {
				avail = false;
			}

		} catch (Exception e) {
			avail = false;
		}
		xtSupport = avail ? 1 : 0;
		TrafficPreferences.getInstance().setInt("net_xt_support", xtSupport);
		return avail;
	}

	@Override
	public NetworkStats getStats() {
		NetworkStats result = null;
		try {
			// A RemoteException leaves result null, which CombinedNetworkStatsSource treats as no
			// Xt data.
			result = statsService.getDataLayerSnapshotForUid(-1);
		} catch (RemoteException e) {
			// ignore remote exception
		}
		return result;
	}
}
