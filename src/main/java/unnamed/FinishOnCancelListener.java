/*
 * Finishes the activity that a WeiboErrorDialog holds when that dialog is cancelled; only
 * enableFinishOnCancel registers it.
 */
package unnamed;

import android.content.DialogInterface;

class FinishOnCancelListener implements DialogInterface.OnCancelListener {
    final WeiboErrorDialog dialog;

    FinishOnCancelListener(WeiboErrorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        dialog.activity.finish();
    }
}
