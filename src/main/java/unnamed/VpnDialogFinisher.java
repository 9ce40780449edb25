/*
 * Handles the VPN open result for the request dialog. When the VPN opened, it broadcasts a
 * notification refresh through the host context. In both cases it then dismisses the dialog and
 * finishes the activity.
 */
package unnamed;

import android.content.Intent;

import com.qihoo.nettraffic.vpn.ui.RequestOpenVpnDialogActivity;

/**
 * 开启或取消VPN后finish页面
 */
public class VpnDialogFinisher implements VpnOpenListener {
	
	final RequestOpenVpnDialogActivity activity;
	
	public VpnDialogFinisher(RequestOpenVpnDialogActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onVpnOpened(boolean result) {
		if (result) {
			// 通知通知栏刷新
			Intent intent = new Intent("com.qihoo.nettraffic.ACTION_REFRESH_NOTIFICATION");
            // Sent through hostContext, not the activity itself.
            activity.hostContext.sendBroadcast(intent);
		}
        // Runs for both outcomes, so a failed open also closes the page.
        RequestOpenVpnDialogActivity.getDialog(activity).dismiss();
        activity.finish();
	}

	@Override
	public void onVpnStateChanged(int pos) {
		// 不使用
	}

}
