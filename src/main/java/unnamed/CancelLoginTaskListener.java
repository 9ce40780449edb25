/*
 * Cancel listener for the login progress dialog: it looks up the task the activity currently
 * stores, cancels it with interruption allowed, and then clears that slot.
 */
package unnamed;

import android.content.DialogInterface;

import com.qihoo360.mobilesafe.ui.share.WeiboLoginActivity;

class CancelLoginTaskListener implements DialogInterface.OnCancelListener {
	
	final WeiboLoginTask loginTask;
	
	CancelLoginTaskListener(WeiboLoginTask loginTask) {
		this.loginTask = loginTask;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		if (WeiboLoginActivity.getLoginTask(loginTask.activity) != null) {
			WeiboLoginActivity.getLoginTask(loginTask.activity).cancel(true);
			WeiboLoginActivity.setLoginTask(loginTask.activity, null);
		}
	}
}
