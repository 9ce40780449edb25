/*
 * Handles the result of an action on one app: it refreshes the one-key button and the list, then
 * broadcasts the new status for the app at the fragment's selected position.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.qihoo.nettraffic.ui.firewall.FirewallThisMonthFlowFragment;

public class ThisMonthFlowHandler extends Handler {
	final FirewallThisMonthFlowFragment fragment;
	
	public ThisMonthFlowHandler(FirewallThisMonthFlowFragment fragment) {
		this.fragment = fragment;
	};

    @Override
    public void handleMessage(Message msg)
    {
    	// msg.obj must hold an Integer; a null or any other type makes this line throw.
    	int status = (Integer) msg.obj;
    	
    	FirewallThisMonthFlowFragment.refreshOneKeyButton(fragment);
    	FirewallThisMonthFlowFragment.getAdapter(fragment).notifyDataSetChanged();
    	
    	// The uid is read from the list at the selected position when the message is handled, not
    	// carried in the message, and is narrowed to int.
    	AppNetPolicyManager.getInstance(FirewallThisMonthFlowFragment.getActivity(fragment), FirewallThisMonthFlowFragment.getFlowCtrlService(fragment))
    	   .broadcastAppNetStatus((int)FirewallThisMonthFlowFragment.getAppList(fragment).get(FirewallThisMonthFlowFragment.getSelectedPosition(fragment)).getmAppUID(), status);
    }

}
