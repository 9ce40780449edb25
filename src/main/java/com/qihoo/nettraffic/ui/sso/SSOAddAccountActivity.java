/*
 * Stores the account produced by an add-account flow and closes the screen, and builds the
 * registration bundle from the launching intent's extras. Both token overrides run the same steps:
 * register the account through a client-auth builder, save it to the local login store, then
 * finish.
 */
package com.qihoo.nettraffic.ui.sso;

import android.content.Intent;
import android.os.Bundle;

import com.qihoo360.accounts.ui.a.AddAccountActivity;

import unnamed.AccountRegisterParams;
import unnamed.ClientAuthBuilder;
import unnamed.LoginAccountStore;
import unnamed.TokenInfo;

public class SSOAddAccountActivity extends AddAccountActivity {

    @Override
    public void a(TokenInfo tInfo) {
        // save account
        ClientAuthBuilder.create(this, "YOUR_CLIENT_AUTH_FROM", "YOUR_SIGN_KEY", "YOUR_CRYPT_KEY").addAccount(tInfo.toAccount());
        LoginAccountStore.saveAccount(this, tInfo.toAccount());
        finish();

    }

    @Override
    public void b(TokenInfo tInfo) {
        // save account
        ClientAuthBuilder.create(this, "YOUR_CLIENT_AUTH_FROM", "YOUR_SIGN_KEY", "YOUR_CRYPT_KEY").addAccount(tInfo.toAccount());
        LoginAccountStore.saveAccount(this, tInfo.toAccount());
        finish();
    }

    @Override
    protected Bundle a() {
        Intent intent = getIntent();
        // Each missing extra falls back to its default, so a bare intent yields an add-user bundle
        // with default email and mobile registration types and a null initial user.
        return AccountRegisterParams.buildRegisterBundleFull(
                intent.getIntExtra(AccountRegisterParams.userOpKey, AccountRegisterParams.typeAddUser)
                , intent.getIntExtra(AccountRegisterParams.emailRegTypeKey, AccountRegisterParams.emailRegDefault)
                , intent.getIntExtra(AccountRegisterParams.mobileRegTypeKey, AccountRegisterParams.mobileRegDefault)
                , intent.getStringExtra(AccountRegisterParams.initUserKey));
    }
}
