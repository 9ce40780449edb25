package unnamed;

import android.os.Handler;
import android.os.Message;

import com.qihoo.nettraffic.ui.firewall.FirewallRealtimeNetFragment;

public class RealtimeNetHandler extends Handler {
	final FirewallRealtimeNetFragment fragment;
	
	public RealtimeNetHandler(FirewallRealtimeNetFragment fragment) {
		this.fragment = fragment;
	};

    @Override
    public void handleMessage(Message msg)  
    {  
    	// msg.obj must be an Integer. A null obj fails on unboxing, and any other type throws
    	// ClassCastException.
    	int status = (Integer) msg.obj;
    	
    	FirewallRealtimeNetFragment.refreshActionButton(fragment);
    	FirewallRealtimeNetFragment.getAdapter(fragment).notifyDataSetChanged();
    	
    	// arg1 is the uid of the app that the action was applied to, so a list that the refresh
    	// task has replaced since the click does not matter.
    	AppNetPolicyManager.getInstance(FirewallRealtimeNetFragment.getActivityContext(fragment), FirewallRealtimeNetFragment.getFlowCtrlService(fragment))
    	   .broadcastAppNetStatus(msg.arg1, status);
    }

}
