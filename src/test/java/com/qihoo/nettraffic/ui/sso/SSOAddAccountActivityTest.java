package com.qihoo.nettraffic.ui.sso;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.qihoo.vpnmaster.R;
import com.qihoo.vpnmaster.Start;
import com.qihoo360.accounts.QihooAccount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AccountRegisterParams;
import unnamed.LocalAccountStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SSOAddAccountActivityTest {

    private SSOAddAccountActivity login(String name, String password) {
        SSOAddAccountActivity a = Robolectric.buildActivity(SSOAddAccountActivity.class).setup().get();
        // typed into the fields that their hints name, as a user finds them
        ((TextView) Start.find(a.getWindow().getDecorView(), "Account")).setText(name);
        ((TextView) Start.find(a.getWindow().getDecorView(), "Password")).setText(password);
        a.findViewById(R.id.qihoo_accounts_login).performClick();
        ShadowLooper.idleMainLooper();
        return a;
    }

    @Test
    public void loginSavesTheAccountAndCloses() {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(login("alice", "secret").isFinishing());
        QihooAccount[] accounts = new LocalAccountStore().load(app);
        assertEquals("alice", accounts[0].mAccount);
        // the select screen lists it
        SSOSelectAccountActivity select = Robolectric.buildActivity(SSOSelectAccountActivity.class).setup().get();
        assertTrue(shadowOf(select.getWindow().getDecorView()).innerText().contains("alice"));
    }

    @Test
    public void registerOptionsFollowTheTypesTheSelectScreenForwards() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SSOSelectAccountActivity.class)
                .putExtra(AccountRegisterParams.emailRegTypeKey, AccountRegisterParams.emailRegBoth)
                .putExtra(AccountRegisterParams.mobileRegTypeKey, AccountRegisterParams.mobileRegMatch);
        SSOSelectAccountActivity select = Robolectric.buildActivity(SSOSelectAccountActivity.class, start).setup().get();
        ((TextView) Start.find(select.getWindow().getDecorView(), "New account")).performClick();
        Intent next = shadowOf(select).getNextStartedActivity();
        // The register options that the account screen hands its registration view: email and mobile registration on.
        Bundle options = Robolectric.buildActivity(SSOAddAccountActivity.class, next).setup().get().a();
        assertEquals(255, options.getInt("add_email"));
        assertEquals(255, options.getInt("add_mobile_type"));
    }

    @Test
    public void emptyNameIsRefused() {
        SSOAddAccountActivity a = login("", "secret");
        assertFalse(a.isFinishing());
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(error.isShowing());
        assertNull(new LocalAccountStore().load(a));
    }
}
