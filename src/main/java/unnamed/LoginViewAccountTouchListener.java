/*
 * Touch listener that hides and then reshows the soft keyboard for the text view inside
 * LoginView's account edit. It returns false, so the touch still reaches the view's own handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.qihoo360.accounts.ui.v.LoginView;

public class LoginViewAccountTouchListener implements View.OnTouchListener {

    final LoginView view;
    
    public LoginViewAccountTouchListener(LoginView view) {
        this.view = view;
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ViewUtils.hideSoftInput(LoginView.getAccountEdit(view).getTextView());
        ViewUtils.showSoftInput(LoginView.getContext(view), LoginView.getAccountEdit(view).getTextView());
        return false;
    }

}
