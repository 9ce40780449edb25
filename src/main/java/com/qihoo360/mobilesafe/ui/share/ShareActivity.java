/*
 * Shows a share chooser and passes the content from its launching intent's extras to the share
 * plugin, for Weibo, SMS or one of two Weixin scenes. bindViews hides the Weixin buttons the
 * plugin reports as unsupported and routes every button to onClick, which reads the extras for
 * that channel. The caller gets RESULT_OK when the plugin's share request returns OK, or when
 * WeiboShareUtils.enabled is true on resume. onCreate clears that static flag first, so onResume
 * reports success only after something sets it again.
 */
package com.qihoo360.mobilesafe.ui.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import com.qihoo360.plugin.share.Plugin;
import com.qihoo360.plugins.share.IShareUtils;

import unnamed.LayoutIds;
import unnamed.ResourceIds;
import unnamed.StringIds;
import unnamed.WeiboShareUtils;

public class ShareActivity extends Activity implements View.OnClickListener {
    private View weiboButton;
    private View smsButton;
    private View wxFriendButton;
    private View wxFriendsButton;
    private boolean resultSent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutIds.weibo_share);
        bindViews();

        // This runs before the first onResume, so a true value left over from an earlier share
        // cannot mark this one as done.
        WeiboShareUtils.enabled = false;
    }

    private void bindViews() {
        weiboButton = findViewById(ResourceIds.weibo_share_weibo);
        smsButton = findViewById(ResourceIds.weibo_share_sms);
        wxFriendButton = findViewById(ResourceIds.share_wx_friend);
        wxFriendsButton = findViewById(ResourceIds.share_wx_friends);

        // Without Weixin support both Weixin buttons are hidden; with support but no timeline
        // support, only the scene-2 button is hidden.
        if (Plugin.getShareUtils().checkWeixinShareSupport()) {
            if (!Plugin.getShareUtils().checkWeixinTimelineSupport())
                wxFriendsButton.setVisibility(View.GONE);
        } else {
            wxFriendButton.setVisibility(View.GONE);
            wxFriendsButton.setVisibility(View.GONE);
        }

        weiboButton.setOnClickListener(this);
        smsButton.setOnClickListener(this);
        wxFriendButton.setOnClickListener(this);
        wxFriendsButton.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultSent makes sure RESULT_OK is set at most once for REQUEST_CODE_SHARE.
        if (requestCode == IShareUtils.REQUEST_CODE_SHARE) {
            if (!resultSent && resultCode == RESULT_OK) {
                resultSent = true;
                setResult(RESULT_OK);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Unlike the resultSent guard, this check runs on every resume and may call setResult more
        // than once.
        if (WeiboShareUtils.enabled)
            setResult(Activity.RESULT_OK);
    }

    @Override
    public void onClick(View view) {
        String textWeibo;
        // The score stays -1 when the intent is null or has no key_score.
        int scoreWeibo = -1;
        String textSms = null;
        String imagePath = null;
        // DEF_FROM_SHARE is the source value passed to toPublish when the intent has no
        // key_content_weibo_from.
        int from = IShareUtils.DEF_FROM_SHARE;
        Intent intent = getIntent();

        int viewId = view.getId();
        if (viewId == ResourceIds.weibo_share_weibo) {
            if (intent != null) {
                textWeibo = intent.getStringExtra("key_content_weibo");
                imagePath = intent.getStringExtra("key_share_content_for_weibo_image_path");
                scoreWeibo = intent.getIntExtra("key_score", -1);
                from = intent.getIntExtra("key_content_weibo_from", IShareUtils.DEF_FROM_SHARE);
            } else {
                textWeibo = null;
            }

            // With a null intent this sends from DEF_FROM_SHARE, score -1, a null text and a null
            // image path; the null and 0 arguments are fixed.
            Plugin.getShareUtils().toPublish(this, from, scoreWeibo, textWeibo, null, 0, imagePath);
        } else if (viewId == ResourceIds.weibo_share_sms) {
            if (intent != null) {
                textSms = intent.getStringExtra("key_content_sms");
            }
            // A missing or empty key_content_sms falls back to the refer_content string, so the
            // SMS screen is never handed empty text from here.
            if (TextUtils.isEmpty(textSms)) {
                textSms = getResources().getText(StringIds.refer_content).toString();
            }
            Plugin.getUtils().toSmsShareActivity(this, textSms);
        } else if (viewId == ResourceIds.share_wx_friend) {
            // Scene 1 belongs to the button kept when timeline sharing is unsupported; scene 2
            // belongs to the button hidden in that case.
            shareToWeixin(1);
        } else if (viewId == ResourceIds.share_wx_friends) {
            shareToWeixin(2);
        }
    }

    private void shareToWeixin(int scene) {
        Intent intent = getIntent();
        if (intent != null) {
            String title = intent.getStringExtra("key_content_weixin_title");
            String description = intent.getStringExtra("key_content_weixin");
            String imagePath = intent.getStringExtra("key_content_weixin_snapshot_file_path");
            String url = intent.getStringExtra("key_share_content_for_weixin_url");

            Bitmap bitmap = null;
            if (!TextUtils.isEmpty(imagePath)) {
                BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                // RGB_565 stores 2 bytes per pixel instead of the 4 used by ARGB_8888, which
                // halves the memory the snapshot needs.
                bitmapOptions.inPreferredConfig = Bitmap.Config.RGB_565;
                try {
                    // If decoding fails or runs out of memory, the bitmap stays null and the share
                    // still goes ahead with the title, description and url.
                    bitmap = BitmapFactory.decodeFile(imagePath, bitmapOptions);
                } catch (OutOfMemoryError ignored) {

                }
            }

            Plugin.getShareUtils().startWeixinShare(this, scene, title, description, bitmap, url);
        } else {
            // With no intent, the plugin's two-argument overload is used and only the scene is
            // passed.
            Plugin.getShareUtils().startWeixinShare(this, scene);
        }
    }
}
