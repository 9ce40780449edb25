/*
 * Configures an account picker with client-auth strings and hands off from two overrides to
 * SSOAddAccountActivity, closing itself afterwards. Both hand-offs go through launchAddAccount,
 * which forwards the email and mobile registration types of the intent that opened this screen, so
 * the add-account screen rebuilds its bundle from the same values.
 */
package com.qihoo.nettraffic.ui.sso;

import android.content.Intent;
import android.os.Bundle;

import com.qihoo360.accounts.QihooAccount;
import com.qihoo360.accounts.ui.a.SelectAccountActivity;

import unnamed.AccountRegisterParams;

public class SSOSelectAccountActivity extends SelectAccountActivity {

    @Override
    protected void a(QihooAccount account) {
        super.a(account);
    }

    @Override
    protected Bundle a() {
        Bundle mBundle = new Bundle();
        // These three strings match the ones SSOAddAccountActivity passes to its client-auth
        // builder.
        mBundle.putString("client_auth_from", "YOUR_CLIENT_AUTH_FROM");
        mBundle.putString("client_auth_sign_key", "YOUR_SIGN_KEY");
        mBundle.putString("client_auth_crypt_key", "YOUR_CRYPT_KEY");
        return mBundle;
    }

    @Override
    protected void b() {
        launchAddAccount(AccountRegisterParams.typeAddOther);
        // Finishing after starting the add-account screen takes this picker off the back stack.
        finish();
    }

    @Override
    protected void c() {
        launchAddAccount(AccountRegisterParams.typeAddUser);
        finish();
    }

    // opens the add-account screen, passing on the registration types of the calling intent
    private void launchAddAccount(int type) {
        Intent fromIntent = getIntent();
        int emailRegType = fromIntent.getIntExtra(AccountRegisterParams.emailRegTypeKey, AccountRegisterParams.emailRegDefault);
        int mobileRegType = fromIntent.getIntExtra(AccountRegisterParams.mobileRegTypeKey, AccountRegisterParams.mobileRegDefault);

        final Intent mIntent = new Intent(this, SSOAddAccountActivity.class);
        // An empty string is sent, so the add-account bundle gets "" here instead of the null
        // getStringExtra would return if the extra were absent.
        mIntent.putExtra(AccountRegisterParams.initUserKey, "");
        mIntent.putExtra(AccountRegisterParams.emailRegTypeKey, emailRegType);
        mIntent.putExtra(AccountRegisterParams.mobileRegTypeKey, mobileRegType);
        // Any value other than typeAddUser is sent as typeAddOther, so both
        // launchAddAccount(typeAddOther) and an unknown number produce typeAddOther.
        if (type == AccountRegisterParams.typeAddUser) {
            mIntent.putExtra(AccountRegisterParams.userOpKey, AccountRegisterParams.typeAddUser);
        } else {
            mIntent.putExtra(AccountRegisterParams.userOpKey, AccountRegisterParams.typeAddOther);
        }
        startActivity(mIntent);
    }

}
