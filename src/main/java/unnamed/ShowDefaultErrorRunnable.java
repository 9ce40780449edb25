/*
 * Posted by WeiboLoginTask for any result without its own case; stores and shows an error dialog
 * with the same connect-failure message as ShowConnectFailRunnable.
 */
package unnamed;

import com.qihoo360.mobilesafe.ui.share.WeiboLoginActivity;

class ShowDefaultErrorRunnable implements Runnable {
	
	final WeiboLoginTask loginTask;
	
	ShowDefaultErrorRunnable(WeiboLoginTask loginTask) {
		this.loginTask = loginTask;
	}

	@Override
	public void run() {
		WeiboLoginActivity.setErrorDialog(loginTask.activity, new WeiboErrorDialog(
				loginTask.activity, StringIds.weibo_toast_connect_fail));
		WeiboLoginActivity.getErrorDialog(loginTask.activity).showDialog();
	}
}
