/*
 * Register-listener adapter for LoginView. Both a response and an error code first turn off the
 * loading state, then go to onData or onError respectively.
 */
package unnamed;

import com.qihoo360.accounts.ui.v.LoginView;

public class LoginViewPasswordCallback implements RegisterListener {

    final LoginView view;
    
    public LoginViewPasswordCallback(LoginView view) {
        this.view = view;
    }
    
    @Override
    public void onResponse(ResponseData data) {
        LoginView.setLoadingState(view, false);
        LoginView.onData(view, data);
    }

    @Override
    public void onError(int errCode) {
        LoginView.setLoadingState(view, false);
        LoginView.onError(view, errCode);
    }

}
