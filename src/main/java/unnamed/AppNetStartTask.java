/*
 * Runnable that applies the web rule for one package through AppNetManager, skipping the call if
 * the manager reports it is destroyed at run time.
 */
package unnamed;

import com.qihoo.vpnmaster.service.AppNetManager;

public class AppNetStartTask implements Runnable {

	final String packageName;
	
	final AppNetManager manager;
	
	public AppNetStartTask(AppNetManager manager, String packageName) {
		this.manager = manager;
		this.packageName = packageName;
	}
	
	@Override
	public void run() {
		if (!AppNetManager.isDestroyed(manager)) {
			AppNetManager.applyWebRule(manager, packageName, false);
		}
	}
}
