/*
 * One-shot pre-draw listener that sizes the account field's dropdown, taking its width from the
 * layout's measured width and its height from a dimension resource.
 */
package unnamed;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.qihoo360.accounts.ui.v.LoginView;

public class LoginViewPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final LoginView loginView;
    
    final RelativeLayout layout;
    
    public LoginViewPreDrawListener(LoginView loginView, RelativeLayout layout) {
        this.loginView = loginView;
        this.layout = layout;
    }
    
    @Override
    public boolean onPreDraw() {
        // The width stays 0 until the layout is measured. The listener stays registered until it
        // sees a non-zero width, then removes itself. Returning true lets every draw proceed.
        if (layout.getMeasuredWidth() != 0) {
            LoginView.getAccountEdit(loginView).setDropDownWidth(layout.getMeasuredWidth());
            LoginView.getAccountEdit(loginView).setDropDownHeight(
                    (int) loginView.getResources().getDimension(R.dimen.qihoo_accounts_autocompletetext_dropdown_height));
            layout.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        return true;
    }

}
