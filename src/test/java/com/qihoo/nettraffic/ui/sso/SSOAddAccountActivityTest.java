package com.qihoo.nettraffic.ui.sso;

import android.app.AlertDialog;
import android.content.Context;

import com.qihoo.vpnmaster.R;
import com.qihoo360.accounts.QihooAccount;
import com.qihoo360.accounts.ui.v.LoginView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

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
        LoginView view = (LoginView) a.findViewById(R.id.qihoo_accounts_login).getParent();
        LoginView.getAccountEdit(view).getTextView().setText(name);
        LoginView.getPasswordEdit(view).setText(password);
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
    public void emptyNameIsRefused() {
        SSOAddAccountActivity a = login("", "secret");
        assertFalse(a.isFinishing());
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(error.isShowing());
        assertNull(new LocalAccountStore().load(a));
    }
}
