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
	
	/**
	 * On success, sends a broadcast so the notification refreshes. Success or not, the dialog is
	 * dismissed and the activity finished.
	 */
	@Override
	public void onVpnResult(boolean result) {
		if (result) {
			// 通知通知栏刷新
			Intent intent = new Intent("com.qihoo.nettraffic.ACTION_REFRESH_NOTIFICATION");
            activity.context.sendBroadcast(intent);
		}
        DialogHelper.dismiss(RequestOpenVpnDialogActivity.getDialog(activity));
        activity.finish();
	}

	/**
	 * Position changes are ignored by this listener.
	 */
	@Override
	public void onPositionChanged(int pos) {
		// 不使用
	}

}
