/*
 * Password-login result callback for LoginView. Every path first clears the processing flag, and
 * all paths except onLogin also hide progress. The callback then forwards tokens and failures to
 * LoginView, closes the error dialog on cancel and finish, and opens the mail dialog when a mail
 * notice arrives.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.Toast;

import com.qihoo360.accounts.ui.v.LoginView;

import org.json.JSONObject;

// 密码登录的回调
public class LoginViewCallback implements AccountCallback {

    final LoginView view;
    
    public LoginViewCallback(LoginView view) {
        this.view = view;
    }

    @Override
    public void onLogin(TokenInfo tokenInfo) {
        LoginView.setProcessing(view, false);
        LoginView.onLogin(view, tokenInfo);
    }

    @Override
    public void onFailure(int code, int mailSend, String mailUrl, JSONObject response) {
        LoginView.setProcessing(view, false);
        view.hideProgress();
        // Dismisses only when an error dialog exists. onCancel and onFinish call dismiss without
        // this check.
        if (LoginView.getErrorDialog(view) != null) {
            LoginView.dismissErrorDialog(view);
        }
        LoginView.onFailure(view, code, mailSend, mailUrl, response);
    }

    @Override
    public void onCancel() {
        LoginView.setProcessing(view, false);
        view.hideProgress();
        LoginView.dismissErrorDialog(view);
    }

    @Override
    public void onFinish() {
        LoginView.setProcessing(view, false);
        view.hideProgress();
        LoginView.dismissErrorDialog(view);
        // After tidying up, onFinish shows a short toast with the captcha login error text.
        Toast.makeText(LoginView.getContext(view),
                view.getResources().getText(Strings.qihoo_accounts_login_error_captcha), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSmsSent(String status, String mailUrl) {
        LoginView.setProcessing(view, false);
        view.hideProgress();
        // With no URL given, one is built from the account text: the part after the at sign is
        // appended to a fixed prefix. If there is no at sign, indexOf returns -1, so the whole
        // account text is used.
        if (TextUtils.isEmpty(mailUrl)) {
            String accountStr = LoginView.getAccountEdit(view).getText().toString();
            mailUrl = "http://mail." + accountStr.substring(accountStr.indexOf("@") + 1, accountStr.length());
        }
        // The URL and status are stored through ViewUtils before the mail dialog opens, and the
        // view keeps the returned dialog.
        ViewUtils.setMailUrl(LoginView.getContext(view), mailUrl);
        ViewUtils.setMailAccount(LoginView.getContext(view), status);
        LoginView.setMailDialog(view, ViewUtils.showMailLoginDialog(LoginView.getContext(view), view,
                1, 10002, 20109, ""));
    }
}
