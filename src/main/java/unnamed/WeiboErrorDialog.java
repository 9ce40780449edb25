/*
 * Wraps a CommonDialog with a fixed failure title and the given message, showing only the cancel
 * button, relabelled as confirm. Clicking that button dismisses the dialog; after
 * enableFinishOnCancel, a click or a cancel also finishes the activity.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.qihoo360.mobilesafe.ui.common.dialog.CommonDialog;
import com.qihoo360.plugin.share.Plugin;

public class WeiboErrorDialog implements View.OnClickListener {

	Activity activity;
	private CommonDialog dialog;
	
	private boolean finishOnDismiss = false; 

	public WeiboErrorDialog(Activity activity, int messageId) {
		this.activity = activity;
		dialog = new CommonDialog(activity, StringIds.weibo_fail_text,
				messageId);
		dialog.setButtonVisibility(CommonDialog.ID_BTN_OK, false);
		dialog.getBtnBar().getButtonCancel().setText(StringIds.common_confirm);
		finishOnDismiss = false;
		dialog.setButtonOnClickListener(CommonDialog.ID_BTN_CANCEL, this);
	}

	/**
	 * Call before showDialog; resetting the button listener passes this same object, so only the
	 * cancel listener is new.
	 */
	public void enableFinishOnCancel() {
		finishOnDismiss = true;
		dialog.setButtonOnClickListener(CommonDialog.ID_BTN_CANCEL,
				this);
		dialog.setOnCancelListener(new FinishOnCancelListener(this));
	}

	public void showDialog() {
		dialog.show();
	}
	
	public void dismissDialog() {
		Plugin.getUtils().dismissDialog(dialog);
	}


	@Override
	public void onClick(View v) {
		Plugin.getUtils().dismissDialog(dialog);
		if (finishOnDismiss) {
			activity.finish();
		}
	}

}
