/*
 * Stand-in for the account SDK's account chooser (a sign-in service that is not rebuilt here): one row
 * per account of this device (unnamed.LocalAccountStore), and rows to add another account or a new one.
 */
package com.qihoo360.accounts.ui.a;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.qihoo360.accounts.QihooAccount;

import unnamed.LocalAccountStore;

public abstract class SelectAccountActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a();
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        QihooAccount[] accounts = new LocalAccountStore().load(this);
        if (accounts != null) {
            for (final QihooAccount account : accounts) {
                list.addView(row(account.mAccount, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        a(account);
                    }
                }));
            }
        }
        list.addView(row("Other account", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                b();
            }
        }));
        list.addView(row("New account", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                c();
            }
        }));
        setContentView(list);
    }

    private Button row(String text, View.OnClickListener listener) {
        Button b = new Button(this);
        b.setText(text);
        b.setOnClickListener(listener);
        return b;
    }

    /** The account chosen: handed back to the caller. */
    protected void a(QihooAccount account) {
        setResult(RESULT_OK, new Intent().putExtra("account", account));
        finish();
    }

    /** The client options. */
    protected abstract Bundle a();

    /** Sign in with another account. */
    protected abstract void b();

    /** Register a new account. */
    protected abstract void c();
}
