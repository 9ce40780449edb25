/*
 * Runnable that closes a CustomDialog only when the dialog's Activity is not finishing and the
 * dialog is still showing, then notifies the dialog's dismiss listener if one is set.
 */
package unnamed;

import android.app.Activity;

class DismissRunnable implements Runnable {
	final CustomDialog owner;
	
    DismissRunnable(CustomDialog owner) {
        this.owner = owner;
    }
    
	@Override
	public void run() {
		// The cast requires owner.context to be an Activity. The listener below is notified even
		// when this check skips the dismiss.
		if (!((Activity)owner.context).isFinishing() && owner.isShowing()) {
			owner.dismiss();
        }
        if (owner.dismissListener != null) {
        	owner.dismissListener.onDismiss(owner);
        }
	}
}
