/*
 * Stand-in for the account SDK's add-account screen (a sign-in service that is not rebuilt here): it
 * shows the login form (LoginView); a(TokenInfo) gets the account signed in.
 */
package com.qihoo360.accounts.ui.a;

import android.app.Activity;
import android.os.Bundle;

import com.qihoo360.accounts.ui.v.LoginView;

import unnamed.TokenInfo;

public abstract class AddAccountActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new LoginView(this));
    }

    /** An account signed in. */
    public abstract void a(TokenInfo tokenInfo);

    /** An account registered. */
    public abstract void b(TokenInfo tokenInfo);

    /** The register options. */
    protected abstract Bundle a();
}
