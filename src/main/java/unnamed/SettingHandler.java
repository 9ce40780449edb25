/*
 * Applies the Messages SettingCallback sends to the activity: what 1 calls forwardSettingState
 * with arg2 turned back into a boolean, what 2 calls forwardSettingValue. The activity is held
 * through a WeakReference, so the handler does not keep it alive, and messages arriving once it is
 * finishing or collected are dropped.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.qihoo.nettraffic.vpn.ui.VpnFlowSaveSettingActivity;

import java.lang.ref.WeakReference;

public class SettingHandler extends Handler {

	private final WeakReference activityRef;

	public SettingHandler(VpnFlowSaveSettingActivity activity, UidTrafficBroadcastTask task) {
		this(activity);
	}

	private SettingHandler(VpnFlowSaveSettingActivity activity) {
		activityRef = new WeakReference(activity);
	}

	@Override
	public void handleMessage(Message msg) {
	    if(activityRef != null){
	        VpnFlowSaveSettingActivity activity = (VpnFlowSaveSettingActivity)activityRef.get();
	        if(activity != null && !activity.isFinishing()){
	            switch(msg.what){
	            case 1:
	                VpnFlowSaveSettingActivity.forwardSettingState(activity, msg.arg1, msg.arg2 == 1 ? true : false);
	                break;
	            case 2:
	                VpnFlowSaveSettingActivity.forwardSettingValue(activity, msg.arg1);
	                break;
	            }
	        }
	    }
	}

}
