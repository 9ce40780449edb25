/*
 * Posted by WeiboLoginTask for result 203: stores a new error dialog with the too-many-attempts
 * message on the activity, then shows it.
 */
package unnamed;

import com.qihoo360.mobilesafe.ui.share.WeiboLoginActivity;

class ShowTooManyTimesRunnable implements Runnable {
	
	final WeiboLoginTask loginTask;
	
	ShowTooManyTimesRunnable(WeiboLoginTask loginTask) {
		this.loginTask = loginTask;
	}
	
	@Override
	public void run() {
		WeiboLoginActivity.setErrorDialog(loginTask.activity, new WeiboErrorDialog(
				loginTask.activity, StringIds.weibo_toast_too_many_times));
		WeiboLoginActivity.getErrorDialog(loginTask.activity).showDialog();
	}
}
