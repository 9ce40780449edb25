/*
 * Key listener for LoginView's password field. On Enter it hides and reshows the soft keyboard and
 * moves the cursor to the end, consuming the key without submitting. Other keys return false.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.qihoo360.accounts.ui.v.LoginView;

public class LoginViewPasswordKeyListener implements View.OnKeyListener {

    final LoginView view;
    
    public LoginViewPasswordKeyListener(LoginView view) {
        this.view = view;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            ViewUtils.hideSoftInput(LoginView.getPasswordEdit(view));
            ViewUtils.showSoftInput(LoginView.getContext(view), LoginView.getPasswordEdit(view));
            LoginView.getPasswordEdit(view).setSelection(LoginView.getPasswordEdit(view).getText().toString().length());
            result = true;
        }
        return result;
    }

}
