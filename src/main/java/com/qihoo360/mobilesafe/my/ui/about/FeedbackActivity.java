package com.qihoo360.mobilesafe.my.ui.about;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import com.qihoo.vpnmaster.R;

import unnamed.ConfigProperties;
import unnamed.FeedbackCloseListener;
import unnamed.FeedbackHandler;
import unnamed.FeedbackTouchListener;
import unnamed.FeedbackWebViewClient;

/**
 * The feedback page: the web form at the address that config.ini names (feedback_url); without an
 * address a notice says so.
 */
public class FeedbackActivity extends Activity {
    private WebView webView;

    private View loading;

    private String feedbackUrl;

    private boolean error;

    private final Handler handler = new FeedbackHandler(this, Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback);
        webView = (WebView) findViewById(R.id.feedback_webview);
        loading = findViewById(R.id.feedback_loading);
        webView.setWebViewClient(new FeedbackWebViewClient(this));
        webView.setOnTouchListener(new FeedbackTouchListener(this));
        findViewById(R.id.feedback_close).setOnClickListener(new FeedbackCloseListener(this));
        feedbackUrl = ConfigProperties.getProperty(this, "feedback_url", null);
        handler.sendEmptyMessage(TextUtils.isEmpty(feedbackUrl) ? 2 : 3);
    }

    public static void showNotice(FeedbackActivity activity) {
        activity.error = true;
        Toast.makeText(activity, R.string.feedback_no_address, Toast.LENGTH_LONG).show();
    }

    public static WebView getView(FeedbackActivity activity) {
        return activity.webView;
    }

    public static String getFeedbackUrl(FeedbackActivity activity) {
        return activity.feedbackUrl;
    }

    public static View getLoading(FeedbackActivity activity) {
        return activity.loading;
    }

    public static void setError(FeedbackActivity activity, boolean error) {
        activity.error = error;
    }

    /** The loading sign shows while no error has been met. */
    public static boolean shouldShowLoading(FeedbackActivity activity) {
        return !activity.error;
    }
}
