/*
 * Handles the cancel tap: dismisses the activity's dialog, then finishes the activity.
 */
package unnamed;

import android.view.View;

import com.qihoo.nettraffic.vpn.ui.RequestOpenVpnDialogActivity;

/**
 * 取消按钮事件监听
 */
public class CancelClickListener implements View.OnClickListener {
	
	final RequestOpenVpnDialogActivity activity;
	
	public CancelClickListener(RequestOpenVpnDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Dismissed before finish so the dialog does not outlive the activity's window.
		RequestOpenVpnDialogActivity.getDialog(activity).dismiss();
		activity.finish();
	}

}
