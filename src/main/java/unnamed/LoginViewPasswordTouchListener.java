/*
 * Touch listener that hides and then reshows the soft keyboard for LoginView's password field.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.qihoo360.accounts.ui.v.LoginView;

public class LoginViewPasswordTouchListener implements View.OnTouchListener {

    final LoginView view;
    
    public LoginViewPasswordTouchListener(LoginView view) {
        this.view = view;
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ViewUtils.hideSoftInput(LoginView.getPasswordEdit(view));
        ViewUtils.showSoftInput(LoginView.getContext(view), LoginView.getPasswordEdit(view));
        // Returning false lets the password field still receive the touch for focus and cursor
        // placement.
        return false;
    }

}
