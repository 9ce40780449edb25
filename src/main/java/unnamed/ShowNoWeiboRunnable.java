/*
 * Posted by WeiboLoginTask for result 204: stores a new error dialog with the no-active-account
 * message on the activity and shows it.
 */
package unnamed;

import com.qihoo360.mobilesafe.ui.share.WeiboLoginActivity;

class ShowNoWeiboRunnable implements Runnable {
	
	final WeiboLoginTask loginTask;
	
	ShowNoWeiboRunnable(WeiboLoginTask loginTask) {
		this.loginTask = loginTask;
	}

	@Override
	public void run() {
		WeiboLoginActivity.setErrorDialog(loginTask.activity, new WeiboErrorDialog(
				loginTask.activity, StringIds.weibo_toast_no_weibo_active));
		WeiboLoginActivity.getErrorDialog(loginTask.activity).showDialog();
	}
}
