/*
 * Dismiss listener that only clears LoginView's processing flag. Unlike the find-password
 * listeners, it does not dismiss the dialog itself.
 */
package unnamed;

import android.app.Dialog;

import com.qihoo360.accounts.ui.v.LoginView;

public class LoginViewDialogListener implements DialogDismissListener {

    final LoginView view;
    
    public LoginViewDialogListener(LoginView view) {
        this.view = view;
    }
    
    @Override
    public void onDismiss(Dialog dialog) {
        LoginView.setProcessing(view, false);
    }

}
