/*
 * Dismiss listener that closes the dialog it is given and then clears FindPwdByMobileCaptchaView's
 * processing flag, so the view no longer counts as busy.
 */
package unnamed;

import android.app.Dialog;

import com.qihoo360.accounts.ui.v.FindPwdByMobileCaptchaView;

public class FindPwdByMobileCaptchaDialogListener implements DialogDismissListener {

    final FindPwdByMobileCaptchaView view;
    
    public FindPwdByMobileCaptchaDialogListener(FindPwdByMobileCaptchaView view) {
        this.view = view;
    }
    
    @Override
    public void onDismiss(Dialog dialog) {
        dialog.dismiss();
        FindPwdByMobileCaptchaView.setProcessing(view, false);
    }

}
