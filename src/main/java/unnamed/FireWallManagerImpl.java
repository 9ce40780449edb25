/*
 * Adapts the firewall helpers to the main-module interface by returning fixed state and
 * network-type codes and forwarding the other calls to FirewallUtils.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Pair;

import com.qihoo360.plugins.nettraffic.IFireWallManagerForMain;

public class FireWallManagerImpl implements IFireWallManagerForMain {

	@Override
	public int getStateAllowed() {
		// Allowed is 1 and forbidden is 0; the mobile, Wi-Fi and default network types are 0, 1
		// and 2.
		return 1;
	}

	@Override
	public int getStateForbidded() {
		return 0;
	}

	@Override
	public int getNetTypeMobile() {
		return 0;
	}

	@Override
	public int getNetTypeWIFI() {
		return 1;
	}

	@Override
	public int getNetTypeDefault() {
		return 2;
	}
	
	@Override
	public boolean checkFireWallIsReady(Context mContext) {
		return FirewallUtils.isFirewallReady(mContext, null);
	}

	@Override
	public Pair getFirewallMobileAndWifiStatus(int uid, String packageName) {
		return FirewallUtils.getMobileAndWifiStatus(uid, packageName);
	}

	@Override
	public void setFirewallStatus(int uid, int netType, String packageName,
			boolean isAllow) {
		FirewallUtils.setStatus(uid, netType, packageName, isAllow);
	}

	@Override
	public boolean isInstanceOfFirewallActivity(Activity activity) {
		return activity instanceof FragmentManagerProvider;
	}

	@Override
	public boolean popFirewallActivityFragment(Activity activity) {
		// Call this only after isInstanceOfFirewallActivity returned true, or the cast throws
		// ClassCastException; the result tells whether a back-stack entry was popped.
		return ((FragmentManagerProvider)activity).getFragmentManager().popBackStackImmediate();
	}

	@Override
	public void startProtectService() {
	}

	@Override
	public void destoryFirewall(boolean bDestoryf3d) {
		FirewallUtils.destroy(bDestoryf3d);
		
	}
}
