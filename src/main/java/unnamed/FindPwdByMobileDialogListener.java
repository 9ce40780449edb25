/*
 * Dismiss listener that closes the given dialog and then clears FindPwdByMobileView's processing
 * flag.
 */
package unnamed;

import android.app.Dialog;

import com.qihoo360.accounts.ui.v.FindPwdByMobileView;

public class FindPwdByMobileDialogListener implements DialogDismissListener {

    final FindPwdByMobileView view;
    
    public FindPwdByMobileDialogListener(FindPwdByMobileView view) {
        this.view = view;
    }
    
    @Override
    public void onDismiss(Dialog dialog) {
        // The dialog is closed before the flag is reset, so the view stops counting as busy only
        // once the dialog is gone.
        dialog.dismiss();
        FindPwdByMobileView.setProcessing(view, false);
    }

}
