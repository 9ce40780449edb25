/*
 * Declares the share plugin module: result codes, source identifiers, content keys, and entry
 * points for publishing, authorizing and sharing to microblog, SMS and Weixin targets, plus checks
 * for support. The toPublish and startWeixinShare overloads differ in how much content the caller
 * supplies.
 */
package com.qihoo360.plugins.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.qihoo360.framework.IPluginModule;

public interface IShareUtils extends IPluginModule {

    String PKG_NAME = "share";

    /**
     * Result codes are grouped by hundreds: 0 success, -1 default error, 101 relogin, 201–204
     * authorization, 302–303 publishing, 401–402 following.
     */
    int CODE_ERROR_AUTH_NO_WEIBO_ACTIVE = 204;
    int CODE_ERROR_AUTH_TOO_MANY_TIMES = 203;
    int CODE_ERROR_AUTH_WRONG_USER = 202;
    int CODE_ERROR_AUTH_FAIL = 201;
    int CODE_ERROR_PUBLISH_DUPLICATE = 303;
    int CODE_ERROR_PUBLISH_LONG = 302;
    int CODE_ERROR_DEFAULT = -1;
    int CODE_OK = 0;
    int CODE_ERROR_NEED_RELOGIN = 101;

    int CODE_ALREADY_FOLLOWED = 401;
    int CODE_FOLLOW_OK = 402;


    // from
    public static final int DEF_FROM_SHAKE = 1;
    /**
     * Source codes 2 to 8 continue the sequence that DEF_FROM_SHAKE starts at 1.
     */
    public static final int DEF_FROM_EXAM = 2;
    public static final int DEF_FROM_SHARE = 3;
    public static final int DEF_FROM_SETTING = 4;
    public static final int DEF_FROM_PUBLISH = 5;
    public static final int DEF_FROM_BLOCK = 6;
    public static final int DEF_FROM_CALL_SHOW = 7;
    public static final int DEF_FROM_REALITY_SHOW = 8;

    /**
     * A second group of source codes runs from 10 through 21.
     */
    public static final int DEF_FROM_REPORT_LOTTERY = 10;
    public static final int DEF_FROM_MARK_LOTTERY = 11;
    public static final int DEF_FROM_SYSCLEAR = 12;
    public static final int DEF_FROM_ADBLOCK_MAIN = 13;
    public static final int DEF_FROM_ADBLOCK_REPORT_SUCC = 14;
    public static final int DEF_FROM_SHIELD_MAIN = 15;
    public static final int DEF_FROM_ANTITHEFT_PHOTO = 16;
    public static final int DEF_FROM_ANTITHEFT_PHONECHECK = 17;
    public static final int DEF_FROM_ANTITHEFT_RECOMMEND = 18;
    public static final int DEF_FROM_TELEPHONE_CHARGE = 19;
    public static final int DEF_FROM_COST_GUARD = 20;
    public static final int DEF_FROM_NET_TRAFFIC = 21;

    /**
     * Request code set well above the source and result code ranges.
     */
    public static final int REQUEST_CODE_SHARE = 10001;

    /**
     * Each string value, not the constant name, is the actual key, and several values differ from
     * their names; for example, KEY_SHARE_CONTENT_FOR_WEIBO is "key_content_weibo".
     */
    String KEY_SHARE_CONTENT_FOR_WEIBO = "key_content_weibo";
    String KEY_SHARE_CONTENT_FOR_WEIBO_IMAGE_PATH = "key_share_content_for_weibo_image_path";
    String KEY_SHARE_CONTENT_FOR_WEIBO_FROM = "key_content_weibo_from";
    String KEY_SHARE_CONTENT_FOR_SMS = "key_content_sms";
    String KEY_SHARE_CONTENT_FOR_WEIXIN = "key_content_weixin";
    String KEY_SHARE_CONTENT_FOR_WEIXIN_TITLE = "key_content_weixin_title";
    String KEY_SHARE_CONTENT_FOR_WEIXIN_URL = "key_share_content_for_weixin_url";
    String KEY_SHARE_CONTENT_FOR_WEIXIN_FRIENDS = "key_content_weixin_friends";
    String KEY_SHARE_CONTENT_FOR_WEIXIN_SNAPSHOT_FILE_PATH = "key_content_weixin_snapshot_file_path";

    String KEY_SHARE_SCORE = "key_score";

    String WX_APP_ID = "YOUR_WX_APP_ID";

    int SHARE_WEIXIN_FRIEND = 1;
    int SHARE_WEIXIN_FRIENDS = 2;

    String WEIBO_TEXT_BLOCK = "weibo_text_block";

    // 表示支持微信分享朋友圈的版本
    public int WX_TIMELINE_SUPPORTED_VERSION = 553779201;

    /**
     * This overload has no subsource argument; the next one adds a String subsource.
     */
    void toPublish(Context context, int mId, int source, String title, String content, final int score);

    void toPublish(Context context, int mId, int source, String title, String content, int score, String subsource);

    void toSettingAuthorize(Context ctx);

    void toShareActivity(Context ctx, Bundle bundle);

    void initWeiboText(Context ctx);

    void toShareActivity(Fragment f, Bundle init);

    /**
     * Shares to the target chosen by mPosition; the overloads below also take a title and content,
     * then a bitmap, then a url.
     */
    void startWeixinShare(final Context context, final int mPosition);

    //url
    void startWeixinShare(final Context context, final int mPosition, String title, String content, Bitmap bitmap, String url);

    void startWeixinShare(final Context context, final int mPosition, final String title, final String content, Bitmap bitmap);

    void startWeixinShare(final Context context, final int mPosition, final String title, final String content);

    void showNetErrorDialog(Context ctx);

    void resetWeiboBlockText();

    /**
     * Boolean checks for plain sharing and for timeline sharing.
     */
    boolean checkWeixinShareSupport();

    boolean checkWeixinTimelineSupport();

    String getLevel2Share(Context context);
}
