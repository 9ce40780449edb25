/*
 * Posted by WeiboLoginTask for result -1: stores a new error dialog carrying the connect-failure
 * message on the activity, then shows it.
 */
package unnamed;

import com.qihoo360.mobilesafe.ui.share.WeiboLoginActivity;

class ShowConnectFailRunnable implements Runnable {
	
	final WeiboLoginTask loginTask;
	
	ShowConnectFailRunnable(WeiboLoginTask loginTask) {
		this.loginTask = loginTask;
	}
	
	@Override
	public void run() {
		WeiboLoginActivity.setErrorDialog(loginTask.activity, new WeiboErrorDialog(
				loginTask.activity, StringIds.weibo_toast_connect_fail));
		WeiboLoginActivity.getErrorDialog(loginTask.activity).showDialog();
	}
}
