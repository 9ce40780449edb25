/*
 * Posted by WeiboLoginTask for result 202: stores a new error dialog with the wrong-user message
 * on the activity and shows it.
 */
package unnamed;

import com.qihoo360.mobilesafe.ui.share.WeiboLoginActivity;

class ShowWrongUserRunnable implements Runnable {
	
	final WeiboLoginTask loginTask;
	
	ShowWrongUserRunnable(WeiboLoginTask loginTask) {
		this.loginTask = loginTask;
	}
	
	@Override
	public void run() {
		WeiboLoginActivity.setErrorDialog(loginTask.activity, new WeiboErrorDialog(
				loginTask.activity, StringIds.weibo_toast_wrong_user));
		WeiboLoginActivity.getErrorDialog(loginTask.activity).showDialog();
	}
}
