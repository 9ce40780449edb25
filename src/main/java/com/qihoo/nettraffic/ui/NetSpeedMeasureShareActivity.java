/*
 * Shows a screen of share targets. onCreate inflates the layout, attaches one listener to the
 * title bar and one to each of four share rows, then reads the share text and image path from the
 * launching intent. The listeners are created with the activity and call back through the static
 * accessors and share. share forwards the chosen app name to StatsReporter together with the
 * application context. The three state fields are written only in onCreate, so the accessors
 * return null before it runs.
 */
package com.qihoo.nettraffic.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.qihoo.nettraffic.ui.component.NetTrafficTitleBar;
import com.qihoo360.mobilesafe.ui.common.layout.CommonListRow1;

import unnamed.ShareFirstRowClickListener;
import unnamed.ShareFourthRowClickListener;
import unnamed.ShareSecondRowClickListener;
import unnamed.ShareThirdRowClickListener;
import unnamed.ShareTitleClickListener;
import unnamed.StatsReporter;

public class NetSpeedMeasureShareActivity extends Activity {
    /**
     * Stays null until onCreate assigns it, and shareWithApp passes it on to StatsReporter.report.
     */
    private Context appContext = null;

    /**
     * Set from the intent extras at the end of onCreate and handed to listeners through
     * getShareText and getShareImagePath.
     */
    private String shareText = null;
    private String shareImagePath = null;

    /**
     * Built during construction. Listeners read state only through the static accessors, which
     * return fields set in onCreate. Clicks can arrive only after onCreate has returned.
     */
    private final View.OnClickListener titleClickListener = new ShareTitleClickListener(this);
    private final View.OnClickListener firstRowClickListener = new ShareFirstRowClickListener(this);
    private final View.OnClickListener secondRowClickListener = new ShareSecondRowClickListener(this);
    private final View.OnClickListener thirdRowClickListener = new ShareThirdRowClickListener(this);
    private final View.OnClickListener fourthRowClickListener = new ShareFourthRowClickListener(this);

    // Accessors used by the click listeners.
    public static String getShareText(NetSpeedMeasureShareActivity activity) {
        return activity.shareText;
    }

    /**
     * Lets the listener classes reach the private shareWithApp, passing the app name through
     * unchanged.
     */
    public static void share(NetSpeedMeasureShareActivity activity, String appName) {
        activity.shareWithApp(appName);
    }

    public static String getShareImagePath(NetSpeedMeasureShareActivity activity) {
        return activity.shareImagePath;
    }

    public static Context getAppContext(NetSpeedMeasureShareActivity activity) {
        return activity.appContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context is kept for stats reporting and outlives this activity.
        appContext = this.getApplicationContext();
        this.setContentView(R.layout.netspeed_measure_share_activity);

        NetTrafficTitleBar titleBar = (NetTrafficTitleBar) findViewById(R.id.title_bar);
        // Index 1 is handed to NetTrafficTitleBar, which decides which title element receives
        // titleClickListener.
        titleBar.setTitleClickListener(1, titleClickListener);

        // Each of the four rows gets its own listener, matched in order to the first through
        // fourth listener fields.
        CommonListRow1 weixinFriendRow = (CommonListRow1) findViewById(R.id.share_weixin_friend);
        weixinFriendRow.setOnClickListener(firstRowClickListener);
        CommonListRow1 weixinStreamRow = (CommonListRow1) findViewById(R.id.share_weixin_stream);
        weixinStreamRow.setOnClickListener(secondRowClickListener);
        CommonListRow1 msgRow = (CommonListRow1) findViewById(R.id.share_msg);
        msgRow.setOnClickListener(thirdRowClickListener);
        CommonListRow1 weiboRow = (CommonListRow1) findViewById(R.id.share_weibo);
        weiboRow.setOnClickListener(fourthRowClickListener);

        Intent intent = this.getIntent();
        // getStringExtra returns null when an extra is absent, so both share fields may be null.
        shareText = intent.getStringExtra("share_text");
        shareImagePath = intent.getStringExtra("share_img_path");
    }

    /**
     * Only records the chosen app name through StatsReporter, using the application context kept
     * in onCreate.
     */
    private void shareWithApp(String appName) {
        StatsReporter.report(appContext, appName);
    }
}
