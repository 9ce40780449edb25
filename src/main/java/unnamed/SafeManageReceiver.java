/*
 * Broadcast receiver for SafeManageService that shows the traffic screen-lock dialog. For the net
 * traffic module's start-lock action it reads the app count, total bytes and two times from
 * extras, with counts defaulting to 0 and times to now. It then shows the dialog with the
 * net-close flag. PHONE_STATE, the close-lock action and RELOAD_CONFIG lead to no action.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.qihoo360.mobilesafe.service.SafeManageService;
import com.qihoo360.plugins.nettraffic.INetTrafficEnv;

public class SafeManageReceiver extends BroadcastReceiver {
	final SafeManageService service;

	public SafeManageReceiver(SafeManageService paramService) {
		this.service = paramService;
	}

	public void onReceive(Context paramContext, Intent paramIntent) {
		if (paramIntent == null)
			return;
		String str1 = paramIntent.getAction();
		// The environment supplies the action and extra key names, so it is fetched before any
		// comparison, even for intents that are then ignored.
		INetTrafficEnv netTrafficEnv = ModuleProvider.getNetTrafficModule()
				.getNetTrafficEnv();
		if (!("com.qihoo360.mobilesafe.action.RELOAD_CONFIG".equals(str1))) {
			if((!"android.intent.action.PHONE_STATE".equals(str1))){
				if (netTrafficEnv.getStartLockTrafficUiAction().equals(str1)) {
					int startLockTrafficAppNum = paramIntent.getIntExtra(
							netTrafficEnv.getExtraKeyScreenLockAppNum(), 0);
					long startLockTrafficTotalBytes = paramIntent
							.getLongExtra(
									netTrafficEnv
											.getExtraKeyScreenLockTrafficTotalBytes(),
									0);
					long startLockTrafficLTime = paramIntent.getLongExtra(
							netTrafficEnv.getExtraKeyScreenLTime(),
							System.currentTimeMillis());    
					long startLockTrafficUTime = paramIntent.getLongExtra(
							netTrafficEnv.getExtraKeyScreenUTime(),
							System.currentTimeMillis());                                                       
					   
					// Both branches make the same call and differ only in the final flag, which
					// mirrors the net-close extra and defaults to false.
					if(paramIntent.getBooleanExtra(
							netTrafficEnv.getExtraKeyScreenNetClose(),false))  
					{
						ModuleProvider.getNetTrafficModule().getNetTrafficUtil().showTrafficScreenLockDialog(
		                      SafeManageService.getContext(this.service),
		                      startLockTrafficAppNum, startLockTrafficTotalBytes,
		                      startLockTrafficLTime, startLockTrafficUTime, true);
					}else
					{
						ModuleProvider.getNetTrafficModule().getNetTrafficUtil().showTrafficScreenLockDialog(
			                      SafeManageService.getContext(this.service),
			                      startLockTrafficAppNum, startLockTrafficTotalBytes,
			                      startLockTrafficLTime, startLockTrafficUTime, false);
					}
					
				}else if (netTrafficEnv.getCloseLockTrafficUiAction().equals(
		                str1))
		        {
		        }
			}
		} else {
			// A missing bundle or an empty CONFIG_FILENAME returns early; otherwise the method
			// also ends, so this branch changes nothing.
			Bundle localBundle = paramIntent.getExtras();
			if ((localBundle == null)
					|| (TextUtils.isEmpty(localBundle
							.getString("CONFIG_FILENAME"))))
				return;
		}
	}
}
