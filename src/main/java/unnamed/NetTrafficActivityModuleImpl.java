/*
 * Opens the traffic screens through NetTrafficNavigatorFacade and exposes two fixed values: a
 * settings title key and a lock-setting code of 2.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.qihoo360.plugins.nettraffic.INetTrafficActivityModule;

public class NetTrafficActivityModuleImpl implements INetTrafficActivityModule {

    @Override
    public String getSETTINGS_ITEM_TITLE() {
    	return "settings_item_title";
    }

    @Override
    public int getSCREEN_LOCK_SETTING() {
    	return 2;
    }

	@Override
	public void startNetTrafficActivity(Context c, Intent intent) {
		// setClass replaces any target already in the intent with the traffic main activity.
		intent.setClass(c, NetTrafficNavigatorFacade.getMainActivityClass());
		c.startActivity(intent);
	}

	@Override
	public void startNetTrafficActivityByComponent(Context c , String name) {
		ComponentName component = new ComponentName(name, NetTrafficNavigatorFacade.getMainActivityClass().getName());
		c.startActivity(new Intent().setComponent(component));
	}

	@Override
	public void startNetTrafficNewSettingsView(Context c, Intent intent, boolean isRootContext) {
		if (isRootContext) {
			// FLAG_ACTIVITY_NEW_TASK is added when isRootContext is true; Android requires it when
			// the starting Context is not an Activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		NetTrafficNavigatorFacade.openNetTrafficSettings(c, intent);
	}


}
