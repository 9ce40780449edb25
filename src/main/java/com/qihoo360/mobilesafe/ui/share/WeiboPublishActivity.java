package com.qihoo360.mobilesafe.ui.share;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.qihoo.vpnmaster.R;
import com.qihoo360.plugin.share.Plugin;
import com.qihoo360.plugins.share.IShareUtils;

import unnamed.ResourceIds;
import unnamed.StringIds;

/**
 * Shows the text and picture of a share (the extras of WeiboShareUtils.openPublishActivity) and posts
 * them to Weibo with the stored sign-in (WeiboShareUtils.sendWeibo).
 */
public class WeiboPublishActivity extends Activity implements View.OnClickListener {

    private EditText textEdit;
    private CheckBox followCheck;
    private String hiden;
    private String filePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weibo_publish);
        Intent intent = getIntent();
        String text = intent.getStringExtra("key_text");
        if (TextUtils.isEmpty(text)) {
            text = Plugin.getShareUtils().getTemplateText(this, intent.getIntExtra("key_level", 0));
        }
        hiden = intent.getStringExtra("key_hiden");
        filePath = intent.getStringExtra("key_file_path");

        textEdit = (EditText) findViewById(R.id.text);
        textEdit.setText(text);
        ImageView image = (ImageView) findViewById(R.id.image);
        if (TextUtils.isEmpty(filePath)) {
            image.setVisibility(View.GONE);
        } else {
            image.setImageBitmap(BitmapFactory.decodeFile(filePath));
        }
        followCheck = (CheckBox) findViewById(ResourceIds.weibo_follow);
        followCheck.setChecked(!Plugin.getSharedPref().getBoolean(this, "weibo_follow", false));
        findViewById(ResourceIds.weibo_publish_send).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String text = textEdit.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(this, StringIds.weibo_text_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!TextUtils.isEmpty(hiden)) {
            text = text + hiden;
        }
        new PublishTask(text, followCheck.isChecked()).execute();
    }

    /** Posts off the main thread behind a progress dialog, then tells how it went. */
    private class PublishTask extends AsyncTask<Void, Void, Integer> {

        private final String text;
        private final boolean follow;
        private ProgressDialog progress;

        PublishTask(String text, boolean follow) {
            this.text = text;
            this.follow = follow;
        }

        @Override
        protected void onPreExecute() {
            progress = ProgressDialog.show(WeiboPublishActivity.this, null, getText(StringIds.weibo_progress_publish));
        }

        @Override
        protected Integer doInBackground(Void... params) {
            return Plugin.getShareUtils().sendWeibo(WeiboPublishActivity.this, text, filePath, follow);
        }

        @Override
        protected void onPostExecute(Integer result) {
            Plugin.getUtils().dismissDialog(progress);
            switch (result) {
                case IShareUtils.CODE_OK:
                    Toast.makeText(WeiboPublishActivity.this, StringIds.weibo_toast_success, Toast.LENGTH_SHORT).show();
                    setResult(RESULT_OK);
                    finish();
                    break;
                case IShareUtils.CODE_ERROR_PUBLISH_LONG:
                    Toast.makeText(WeiboPublishActivity.this, StringIds.weibo_toast_long, Toast.LENGTH_SHORT).show();
                    break;
                case IShareUtils.CODE_ERROR_PUBLISH_DUPLICATE:
                    Toast.makeText(WeiboPublishActivity.this, StringIds.weibo_toast_duplicate, Toast.LENGTH_SHORT).show();
                    break;
                case IShareUtils.CODE_ERROR_NEED_RELOGIN:
                    Toast.makeText(WeiboPublishActivity.this, StringIds.weibo_toast_token_out_of_date, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    Toast.makeText(WeiboPublishActivity.this, StringIds.weibo_toast_fail, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }
}
