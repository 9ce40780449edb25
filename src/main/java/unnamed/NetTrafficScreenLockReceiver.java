/*
 * Receiver that reacts only to the lock-traffic UI action named by the net-traffic environment. It
 * reads an app count, total traffic bytes, lock and unlock times and a net-closed flag from extras
 * whose keys that same environment supplies. It then asks the net-traffic util to show the
 * screen-lock dialog with those values.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.qihoo360.mobilesafe.assist.service.FloatIconService;
import com.qihoo360.plugins.nettraffic.INetTrafficEnv;

public class NetTrafficScreenLockReceiver extends BroadcastReceiver {
	final FloatIconService service;

	public NetTrafficScreenLockReceiver(FloatIconService service) {
        this.service = service;
    }
    
	@Override
	public void onReceive(Context context, Intent intent) {
		if (null == intent) {
			return;
		}
		String action = intent.getAction();
        // The environment is fetched on every broadcast, before the action test, because both the
        // expected action and the extra keys come from it.
        final INetTrafficEnv env = ModuleProvider.getNetTrafficModule().getNetTrafficEnv();
        // The comparison starts from the environment's action string, so an intent with a null
        // action simply fails the match.
        if (env.getStartLockTrafficUiAction().equals(intent.getAction())) {
            int RunAppNum = intent.getIntExtra(env.getExtraKeyScreenLockAppNum(), 0);
            long consumingFlow = intent.getLongExtra(
                    env.getExtraKeyScreenLockTrafficTotalBytes(), 0);
            // A missing lock or unlock time defaults to the current wall-clock time, and a missing
            // count or byte total defaults to 0.
            long lockTime = intent.getLongExtra(env.getExtraKeyScreenLTime(),
                    System.currentTimeMillis());
            long unlockTime = intent.getLongExtra(env.getExtraKeyScreenUTime(),
                    System.currentTimeMillis());
            boolean netClosed = intent.getBooleanExtra(
                    env.getExtraKeyScreenNetClose(), false);
            // Both branches make the same call and differ only in the final boolean, which repeats
            // netClosed.
            if (netClosed) {
            	ModuleProvider.getNetTrafficModule().getNetTrafficUtil().
            		showTrafficScreenLockDialog(FloatIconService.getContext(), RunAppNum, consumingFlow, lockTime,
                                unlockTime, true);
            } else {
            	//打开锁屏流量显示对话框
            	ModuleProvider.getNetTrafficModule().getNetTrafficUtil().
            		showTrafficScreenLockDialog(FloatIconService.getContext(), RunAppNum, consumingFlow, lockTime,
                                unlockTime, false);
            }
        }
	}
}
