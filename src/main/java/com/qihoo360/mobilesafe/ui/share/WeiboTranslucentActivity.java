/*
 * Starts Weibo authorization through the share plugin using parameters from its launching intent.
 * It forwards every activity result to the Weibo singleton's authorizeCallBack and finishes on
 * back press. When there is an intent, it also registers a receiver for the
 * WEIBO_TRANSLUCENT_FINISH action and posts a DelayedFinishTask. With a null intent it finishes at
 * once and registers nothing.
 */
package com.qihoo360.mobilesafe.ui.share;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.qihoo360.plugin.share.Plugin;
import com.qihoo360.plugins.share.IShareUtils;
import com.weibo.net.Weibo;

import unnamed.DelayedFinishTask;
import unnamed.FinishReceiver;

public class WeiboTranslucentActivity extends Activity {
    private final BroadcastReceiver finishReceiver = new FinishReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        final Intent intent = getIntent();

        if (intent == null) {
            finish();
        } else {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.qihoo360.action.WEIBO_TRANSLUCENT_FINISH");
            registerReceiver(finishReceiver, intentFilter);

            // The source defaults to 1 when key_from is absent.
            int from = intent.getIntExtra("key_from", 1);

            // DEF_FROM_SETTING ignores every other extra and passes fixed values with reauthorize
            // set to true.
            if (from == IShareUtils.DEF_FROM_SETTING) {
                Plugin.getShareUtils().authorizeWeibo(this, from, -1, null, null, true, 0, null);
            } else {
                Plugin.getShareUtils().authorizeWeibo(this, from, intent.getIntExtra("key_score", 0), intent.getStringExtra("key_text"), intent
                        .getStringExtra("key_hiden"), intent.getBooleanExtra("key_reAuthorize", false), intent.getIntExtra("key_level", 0), intent.getStringExtra("key_file_path"));
            }

            // The Handler is created in onCreate on the main thread, so the task runs on that
            // thread 2000 ms after the authorize call.
            new Handler().postDelayed(new DelayedFinishTask(this), 2000);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            final Weibo weibo = Weibo.getInstance();
            // Every result is forwarded whatever its requestCode, and any exception from the
            // callback is swallowed.
            weibo.authorizeCallBack(requestCode, resultCode, data);
        } catch (Exception ignored) {

        }
    }

    @Override
    protected void onDestroy() {
        try {
            // The catch covers the null-intent path, where the receiver was never registered and
            // unregisterReceiver throws IllegalArgumentException.
            unregisterReceiver(finishReceiver);
        } catch (Exception ignored) {

        }

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
