/*
 * Key listener that treats Enter as a login submit. It acts on LoginView's password field: it
 * hides that field's keyboard, moves its cursor to the end and calls submit. Other keys return
 * false.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.qihoo360.accounts.ui.v.LoginView;

public class LoginViewAccountKeyListener implements View.OnKeyListener {

    final LoginView view;
    
    public LoginViewAccountKeyListener(LoginView view) {
        this.view = view;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            ViewUtils.hideSoftInput(LoginView.getContext(view), (View) LoginView.getPasswordEdit(view));
            
            LoginView.getPasswordEdit(view).setSelection(LoginView.getPasswordEdit(view).getText()
                    .toString().length());
            view.submit();
            result = true;
        }
        return result;
    }

}
