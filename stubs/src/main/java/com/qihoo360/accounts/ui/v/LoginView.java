/*
 * Stand-in for the account SDK's login form (a sign-in service that is not rebuilt here): an account
 * field, a password field and a login button. Submitting hands them to unnamed.AccountClient, whose
 * answer comes back through the app's LoginViewCallback.
 */
package com.qihoo360.accounts.ui.v;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.qihoo.vpnmaster.R;
import com.qihoo360.accounts.ui.a.AddAccountActivity;

import org.json.JSONObject;

import unnamed.AccountClient;
import unnamed.LoginViewAccountKeyListener;
import unnamed.LoginViewAccountTouchListener;
import unnamed.LoginViewCallback;
import unnamed.LoginViewPasswordKeyListener;
import unnamed.LoginViewPasswordTouchListener;
import unnamed.ResponseData;
import unnamed.TokenInfo;

public class LoginView extends LinearLayout implements View.OnClickListener {

    private final QAccountEditText accountEdit;
    private final EditText passwordEdit;
    private boolean processing;
    private Dialog progress;
    private Dialog errorDialog;
    private Dialog mailDialog;

    public LoginView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        accountEdit = new QAccountEditText(context);
        accountEdit.getTextView().setHint("Account");
        accountEdit.getTextView().setOnKeyListener(new LoginViewAccountKeyListener(this));
        accountEdit.getTextView().setOnTouchListener(new LoginViewAccountTouchListener(this));
        passwordEdit = new EditText(context);
        passwordEdit.setHint("Password");
        passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordEdit.setOnKeyListener(new LoginViewPasswordKeyListener(this));
        passwordEdit.setOnTouchListener(new LoginViewPasswordTouchListener(this));
        Button login = new Button(context);
        login.setId(R.id.qihoo_accounts_login);
        login.setText("Log in");
        login.setOnClickListener(this);
        addView(accountEdit);
        addView(passwordEdit);
        addView(login);
    }

    @Override
    public void onClick(View v) {
        submit();
    }

    public void submit() {
        if (processing) {
            return;
        }
        processing = true;
        progress = ProgressDialog.show(getContext(), null, "Logging in…");
        new AccountClient(getContext()).login(accountEdit.getText().toString().trim(),
                passwordEdit.getText().toString(), new LoginViewCallback(this));
    }

    public void hideProgress() {
        if (progress != null) {
            progress.dismiss();
            progress = null;
        }
    }

    public static Context getContext(LoginView view) {
        return view.getContext();
    }

    public static QAccountEditText getAccountEdit(LoginView view) {
        return view.accountEdit;
    }

    public static EditText getPasswordEdit(LoginView view) {
        return view.passwordEdit;
    }

    public static void setProcessing(LoginView view, boolean processing) {
        view.processing = processing;
    }

    public static void onLogin(LoginView view, TokenInfo tokenInfo) {
        view.hideProgress();
        ((AddAccountActivity) view.getContext()).a(tokenInfo);
    }

    public static void onFailure(LoginView view, int code, int mailSend, String mailUrl, JSONObject response) {
        String message = response != null ? response.optString("errmsg") : "";
        view.errorDialog = new AlertDialog.Builder(view.getContext()).setMessage(message + " (" + code + ")").show();
    }

    public static Dialog getErrorDialog(LoginView view) {
        return view.errorDialog;
    }

    public static void dismissErrorDialog(LoginView view) {
        if (view.errorDialog != null) {
            view.errorDialog.dismiss();
            view.errorDialog = null;
        }
    }

    public static void setMailDialog(LoginView view, Dialog dialog) {
        view.mailDialog = dialog;
    }

    /** The captcha, which this stand-in never asks for. */
    public static void setLoadingState(LoginView view, boolean loading) {
    }

    public static void onData(LoginView view, ResponseData data) {
    }

    public static void onError(LoginView view, int errCode) {
    }
}
