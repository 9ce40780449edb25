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
    	
    	// The fragment's current position must still be in range of its item list, which the
    	// refresh task may have replaced since the click.
    	AppNetPolicyManager.getInstance(FirewallRealtimeNetFragment.getActivityContext(fragment), FirewallRealtimeNetFragment.getFlowCtrlService(fragment))
    	   .broadcastAppNetStatus((int)FirewallRealtimeNetFragment.getItems(fragment).get(FirewallRealtimeNetFragment.getPosition(fragment)).getmAppUID(), status);
    }

}
