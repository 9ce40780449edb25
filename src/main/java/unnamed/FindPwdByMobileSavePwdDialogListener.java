/*
 * Dismiss listener that closes the given dialog and then clears FindPwdByMobileSavePwdView's
 * processing flag.
 */
package unnamed;

import android.app.Dialog;

import com.qihoo360.accounts.ui.v.FindPwdByMobileSavePwdView;

public class FindPwdByMobileSavePwdDialogListener implements DialogDismissListener {

    final FindPwdByMobileSavePwdView view;
    
    public FindPwdByMobileSavePwdDialogListener(FindPwdByMobileSavePwdView view) {
        this.view = view;
    }
    
    @Override
    public void onDismiss(Dialog dialog) {
        dialog.dismiss();
        // This reset runs after the dialog's own dismiss, so the view counts as busy until the
        // dialog has closed.
        FindPwdByMobileSavePwdView.setProcessing(view, false);
    }

}
