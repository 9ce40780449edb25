package com.qihoo360.mobilesafe.ui.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.qihoo.vpnmaster.R;

import unnamed.ResourceIds;
import unnamed.StringIds;
import unnamed.WeiboErrorDialog;
import unnamed.WeiboLoginTask;

/**
 * Signs in to Weibo with a name and password (WeiboLoginTask), then hands the share it was opened
 * with (the extras of WeiboShareUtils.openLoginActivity) on to the publish screen.
 */
public class WeiboLoginActivity extends Activity implements View.OnClickListener {

    private int from;
    private int score;
    private String text;
    private String hiden;
    private int level;
    private String filePath;

    private EditText userEdit;
    private EditText passwordEdit;
    private WeiboLoginTask loginTask;
    private WeiboErrorDialog errorDialog;

    public static int getFrom(WeiboLoginActivity activity) {
        return activity.from;
    }

    public static int getScore(WeiboLoginActivity activity) {
        return activity.score;
    }

    public static String getShareText(WeiboLoginActivity activity) {
        return activity.text;
    }

    public static String getHiden(WeiboLoginActivity activity) {
        return activity.hiden;
    }

    public static int getLevel(WeiboLoginActivity activity) {
        return activity.level;
    }

    public static String getFilePath(WeiboLoginActivity activity) {
        return activity.filePath;
    }

    public static WeiboLoginTask getLoginTask(WeiboLoginActivity activity) {
        return activity.loginTask;
    }

    public static void setLoginTask(WeiboLoginActivity activity, WeiboLoginTask task) {
        activity.loginTask = task;
    }

    public static WeiboErrorDialog getErrorDialog(WeiboLoginActivity activity) {
        return activity.errorDialog;
    }

    public static void setErrorDialog(WeiboLoginActivity activity, WeiboErrorDialog dialog) {
        if (activity.errorDialog != null) {
            activity.errorDialog.dismissDialog();
        }
        activity.errorDialog = dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weibo_login);
        Intent intent = getIntent();
        from = intent.getIntExtra("key_from", 0);
        score = intent.getIntExtra("key_score", 0);
        text = intent.getStringExtra("key_text");
        hiden = intent.getStringExtra("key_hiden");
        level = intent.getIntExtra("key_level", 0);
        filePath = intent.getStringExtra("key_file_path");

        userEdit = (EditText) findViewById(R.id.weibo_login_user);
        passwordEdit = (EditText) findViewById(R.id.weibo_login_password);
        findViewById(ResourceIds.weibo_login_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String user = userEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString();
        if (TextUtils.isEmpty(user) || TextUtils.isEmpty(password)) {
            Toast.makeText(this, StringIds.weibo_toast_empty_user, Toast.LENGTH_SHORT).show();
            return;
        }
        if (loginTask == null) {
            loginTask = new WeiboLoginTask(this, user, password);
            loginTask.execute();
        }
    }

    @Override
    protected void onDestroy() {
        if (loginTask != null) {
            loginTask.cancel(true);
        }
        super.onDestroy();
    }
}
