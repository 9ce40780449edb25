/*
 * Shows the activity's dialog when run, so the display can be queued as a task.
 */
package unnamed;

import com.qihoo.nettraffic.vpn.ui.RequestOpenVpnDialogActivity;

/**
 * 将对话框显示在界面上
 */
public class ShowDialogTask implements Runnable {
	
	final RequestOpenVpnDialogActivity activity;
	
	public ShowDialogTask(RequestOpenVpnDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Uses the dialog that the activity's getDialog returns for this activity.
		RequestOpenVpnDialogActivity.getDialog(activity).show();
	}

}
