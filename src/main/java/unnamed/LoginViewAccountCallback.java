/*
 * Keyboard callback whose hideKeyboard closes the soft keyboard for LoginView's password field,
 * not its account field.
 */
package unnamed;

import com.qihoo360.accounts.ui.v.LoginView;

public class LoginViewAccountCallback implements KeyboardCallback {

    final LoginView view;
    
    public LoginViewAccountCallback(LoginView view) {
        this.view = view;
    }
    
    @Override
    public void hideKeyboard() {
        ViewUtils.hideSoftInput(LoginView.getPasswordEdit(view));
    }

}
