/*
 * Shows a full-width popup of share targets and prepares the text and image those targets receive.
 * The constructor inflates the layout and finds the target views. It then checks which target apps
 * are installed, disabling the views of missing ones, and attaches click and touch listeners. Next
 * it composes the share text from the saved-traffic byte count and builds a file URI for a fixed
 * image under external storage. Code in other packages reads the private state through the static
 * accessors and gets ready intents from buildImageIntent and buildTextIntent, which aim
 * ACTION_SEND at an explicit package and activity. The share text picks a comparison sentence by
 * byte range; formatFlow supplies the number and convertUnit the unit letter.
 */
package com.qihoo.vpnmaster.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.qihoo.vpnmaster.R;
import com.qihoo.vpnmaster.utils.Utils;

import java.text.DecimalFormat;

import unnamed.FriendsShareClickListener;
import unnamed.MenuTouchListener;
import unnamed.SinaShareClickListener;
import unnamed.ShareCancelClickListener;
import unnamed.SmsShareClickListener;
import unnamed.WeixinShareClickListener;
import unnamed.ZoneShareClickListener;

public class SharePopupWindow extends PopupWindow {

    /**
     * Byte multiples held as floats, so every size computation in this class runs in float
     * arithmetic; TB is 2^40, which a float holds exactly.
     */
    private static final float GB = 1024f * 1024f * 1024f;
    private static final float MB = 1024f * 1024f;
    private static final float KB = 1024f;
    private static final float TB = 1024f * 1024f * 1024f * 1024f;
    /**
     * MIME types for the send intent; SHARE_TYPE_FILE is the scheme prefix used to build the image
     * URI, not a type.
     */
    public static final String SHARE_TYPE_IMAGE = "image/*";
    public static final String SHARE_TYPE_TEXT = "text/plain";
    public static final String SHARE_TYPE_FILE = "file://";

    /**
     * Appended to the external storage root, giving the fixed image path that getImageUri turns
     * into a URI.
     */
    private static final String FILE_NAME = "/share.jpg";

    /**
     * Activity class names for the class part of an explicit intent, to be paired with the package
     * names below.
     */
    private static final String SHARE_SINA_ACTIVITY = "com.sina.weibo.EditActivity";
    private static final String SHARE_QQZONE_ACTIVITY = "com.tencent.sc.activity.SplashActivity";
    private static final String SHARE_QQ_ACTIVITY = "com.tencent.mobileqq.activity.JumpActivity";
    private static final String SHARE_WXFRIEND_ACTIVITY = "com.tencent.mm.ui.tools.ShareImgUI";
    private static final String SHARE_WXGROUP_ACTIVITY = "com.tencent.mm.ui.tools.ShareToTimeLineUI";

    /**
     * Package names probed by initDatas to decide which target entries stay enabled.
     */
    private static final String SHARE_OPTION_WX = "com.tencent.mm";
    private static final String SHARE_OPTION_QQ_ZONE = "com.qzone";
    private static final String SHARE_OPTION_SINA = "com.sina.weibo";
    private static final String SHARE_OPTION_QQ = "com.tencent.mobileqq";

    private LinearLayout ll_sina, ll_friends, ll_weixin, ll_tecent_weibo, ll_zone, ll_sms;
    private Button bt_cancel;

    private View mMenuView;
    private Context ctx;
    /**
     * Four flags filled by initDatas: index 0 from the first package probe, index 1 from the
     * second, and indexes 2 and 3 together from the third; a flag left false means that app was
     * not found.
     */
    private boolean[] mSupportAction;
    /**
     * File URI of the share image, set last in the constructor; the intent builders attach it as a
     * stream only while it is non-null.
     */
    private Uri mShareImage;
    /**
     * One-decimal formatter for every number in the share text, created in initDatas.
     */
    private DecimalFormat decimal;
    /**
     * Share text, composed once during construction; nothing in this class rebuilds it if the
     * saved amount changes.
     */
    private String mSendMsg;
    public static String IMAGE_NAME;
    private Float saveFlowValue;

    /**
     * Static accessors give code in other packages read access to private state. They return the
     * live references, so a caller writing into the returned array changes this window's flags.
     */
    public static View getMenuView(SharePopupWindow window) {
        return window.mMenuView;
    }

    public static boolean[] getSupportAction(SharePopupWindow window) {
        return window.mSupportAction;
    }

    public static String getSendMsg(SharePopupWindow window) {
        return window.mSendMsg;
    }

    public static Context getContext(SharePopupWindow window) {
        return window.ctx;
    }

    /**
     * The activity is needed both for inflating and for starting share targets. saveFlow is the
     * saved traffic in bytes and must not be null.
     */
    public SharePopupWindow(Activity context, Float saveFlow) {
        super(context);
        ctx = context;
        saveFlowValue = saveFlow;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the root's XML layout params are not applied; the popup's
        // own width and height set below decide its size.
        mMenuView = inflater.inflate(R.layout.share_popupwindow, null);
        // The views must be looked up here, before initDatas and initEvent run, since both
        // dereference these fields.
        ll_sina = (LinearLayout) mMenuView.findViewById(R.id.sina_share);
        ll_friends = (LinearLayout) mMenuView.findViewById(R.id.pengyouquan_share);
        ll_weixin = (LinearLayout) mMenuView.findViewById(R.id.weixin_share);
        ll_zone = (LinearLayout) mMenuView.findViewById(R.id.zone_share);
        ll_sms = (LinearLayout) mMenuView.findViewById(R.id.sms_share);
        ll_tecent_weibo = (LinearLayout) mMenuView
                .findViewById(R.id.tecent_weibo);
        bt_cancel = (Button) mMenuView.findViewById(R.id.btn_cancel);
        this.setContentView(mMenuView);
        // Full width and only as tall as its content; focusable so the popup takes focus while
        // shown.
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.share_popupwindow_anim_style);
        // ARGB black with alpha 0xb0, about 69% opaque, drawn behind the menu content.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
        // initDatas must run before initSendContent because it creates the formatter
        // initSendContent uses; reversing them would throw NullPointerException.
        initDatas(context);
        initEvent(context);
        initSendContent();
        mShareImage = getImageUri(ctx);
    }

    /**
     * Probes each target package once, at construction. A missing app leaves its flag false and
     * disables the matching layout, and a disabled view does not deliver clicks; the SMS entry is
     * never disabled here.
     */
    private void initDatas(Context context) {
        mSupportAction = new boolean[4];
        // Pattern "0.0" always prints one fractional digit and at least one integer digit,
        // rounding half-even by default, so 20.48 becomes "20.5" and 3 becomes "3.0".
        decimal = new DecimalFormat("0.0");
        if (Utils.isPackageExists(context, SHARE_OPTION_SINA)) {
            mSupportAction[0] = true;// sina weibo
        } else {
            ll_sina.setEnabled(false);
        }
        if (Utils.isPackageExists(context, SHARE_OPTION_QQ)) {
            mSupportAction[1] = true;// qq zone
        } else {
            ll_zone.setEnabled(false);
        }
        // One probe drives two entries, so both are enabled or disabled together.
        if (Utils.isPackageExists(context, SHARE_OPTION_WX)) {
            mSupportAction[2] = true;// friends
            mSupportAction[3] = true;// friend group
        } else {
            ll_friends.setEnabled(false);
            ll_weixin.setEnabled(false);
        }

    }

    private void initEvent(Activity context) {

        // 设置按钮监听
        ll_sina.setOnClickListener(new SinaShareClickListener(this, context));

        // The share listeners get both this window and the activity; the cancel and touch
        // listeners get only the window.
        ll_zone.setOnClickListener(new ZoneShareClickListener(this, context));

        ll_sms.setOnClickListener(new SmsShareClickListener(this, context));

        ll_weixin.setOnClickListener(new WeixinShareClickListener(this, context));

        ll_friends.setOnClickListener(new FriendsShareClickListener(this, context));

        bt_cancel.setOnClickListener(new ShareCancelClickListener(this));

        // Set on the root of the inflated view, so it sees touches anywhere in the popup content
        // that a child does not consume.
        mMenuView.setOnTouchListener(new MenuTouchListener(this));
    }

    /**
     * Builds the URI from the string alone, with no check that the file exists, so the intents may
     * point at an image that is not on disk.
     */
    private Uri getImageUri(Context context) {
        String uriStr = SHARE_TYPE_FILE + Environment.getExternalStorageDirectory().getPath() + FILE_NAME;
        Uri mImageUri;
        if (!TextUtils.isEmpty(uriStr)) {
            mImageUri = Uri.parse(uriStr);
        } else {
            mImageUri = null;
        }
        return mImageUri;
    }

    /**
     * Static wrapper that lets outside code reach the private builder, which reads this window's
     * own URI and text.
     */
    public static Intent buildImageIntent(SharePopupWindow window, boolean mDes, String category,
                                          String className, Context context) {
        return window.createImageIntent(mDes, category, className, context);
    }

    /**
     * With an image URI it sets an image type and adds the URI as a stream. Either way, mDes
     * chooses whether the text goes under the "Kdescription" key or the standard EXTRA_TEXT key.
     * The category argument is used as the target package name and className as the activity in
     * it; context is not read.
     */
    private Intent createImageIntent(boolean mDes, String category,
                                     String className, Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        if (mShareImage != null) {
            intent.setType(SHARE_TYPE_IMAGE);
            intent.putExtra(Intent.EXTRA_STREAM, mShareImage);
        } else {
            intent.setType(SHARE_TYPE_TEXT);
        }
        if (mDes) {
            intent.putExtra("Kdescription", mSendMsg);
        } else {
            intent.putExtra(Intent.EXTRA_TEXT, mSendMsg);
        }
        // NEW_TASK allows starting from a non-activity context, and the read grant lets the
        // receiving app open the stream URI; setFlags replaces any flags set earlier.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setClassName(category, className);
        return intent;
    }

    public static Intent buildTextIntent(SharePopupWindow window, String category,
                                         String className, Context context) {
        return window.createTextIntent(category, className, context);
    }

    /**
     * Always ends with text/plain as the type and the text under EXTRA_TEXT, because the later
     * setType replaces whatever the branch set. A stream extra added in the first branch stays on
     * the intent, and the else branch also stores the text under the key "text/plain".
     */
    private Intent createTextIntent(
            String category,
            String className, Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        if (mShareImage != null) {
            intent.setType(SHARE_TYPE_IMAGE);
            intent.putExtra(Intent.EXTRA_STREAM, mShareImage);
        } else {
            intent.setType(SHARE_TYPE_TEXT);
            intent.putExtra(SHARE_TYPE_TEXT, mSendMsg);
        }
        intent.setType(SHARE_TYPE_TEXT);
        // 输入分享内容
        intent.putExtra(Intent.EXTRA_TEXT, mSendMsg);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setClassName(category, className);
        return intent;
    }

    /**
     * Chooses the sentence by byte range, each lower bound inclusive and upper bound exclusive:
     * 10240 bytes, 512000 bytes, then 4, 20, 30, 60, 100 and 600 MB, then 5 GB. Each middle branch
     * joins share_begin, the amount, the saved-flow label, a comparison phrase and share_sms_end.
     * Unboxing saveFlowValue throws NullPointerException if it is null.
     */
    private void initSendContent() {
        if (saveFlowValue >= (float) 10240
                && saveFlowValue < (float) 512000) {
            // 100 KB (102400 bytes) gives formatFlow 100.0 and convertUnit(100) "K", so the amount
            // reads "100.0K"; the comparison is the amount in KB, "100.0", before the minute
            // label.
            String php_model = decimal.format(formatFlow(saveFlowValue)) + convertUnit(saveFlowValue / KB);
            StringBuilder sb = new StringBuilder(ctx.getResources().getString(R.string.share_flow_browse));
            String mag_model = sb.append(decimal.format(saveFlowValue / KB))
                    .append(ctx.getResources().getString(R.string.share_flow_minut)).toString();
            mSendMsg = ctx.getResources().getString(R.string.share_begin)
                    + php_model + flow_text()
                    + mag_model + ctx.getResources().getString(R.string.share_sms_end);
        } else if (saveFlowValue >= (float) 512000
                && saveFlowValue < (float) 4 * MB) {
            String php_model = decimal.format(formatFlow(saveFlowValue)) + convertUnit(saveFlowValue / KB);
            StringBuilder sb = new StringBuilder(ctx.getResources().getString(R.string.share_flow_one_day));
            // Divides by 100 KB: 2 MB (2097152 bytes) gives 20.48, printed "20.5", and the amount
            // reads "2.0M".
            String mag_model = sb.append(decimal.format(saveFlowValue / (100 * KB)))
                    .append(ctx.getResources().getString(R.string.share_flow_pages)).toString();
            mSendMsg = ctx.getResources().getString(R.string.share_begin)
                    + php_model + flow_text()
                    + mag_model + ctx.getResources().getString(R.string.share_sms_end);
        } else if (saveFlowValue >= (float) 4 * MB
                && saveFlowValue < (float) 20 * MB) {
            String php_model = decimal.format(formatFlow(saveFlowValue)) + convertUnit(saveFlowValue / KB);
            StringBuilder sb = new StringBuilder(ctx.getResources().getString(R.string.share_flow_two_day));
            String mag_model = sb.append(decimal.format(saveFlowValue / (200 * KB)))
                    .append(ctx.getResources().getString(R.string.share_flow_pictures)).toString();
            mSendMsg = ctx.getResources().getString(R.string.share_begin)
                    + php_model + flow_text()
                    + mag_model + ctx.getResources().getString(R.string.share_sms_end);
        } else if (saveFlowValue >= (float) 20 * MB
                && saveFlowValue < (float) 30 * MB) {
            String php_model = decimal.format(formatFlow(saveFlowValue)) + convertUnit(saveFlowValue / KB);
            StringBuilder sb = new StringBuilder(ctx.getResources().getString(R.string.share_flow_two_past));
            // Same 200 KB divisor as the previous range, paired with the week label.
            String mag_model = sb.append(decimal.format(saveFlowValue / (200 * KB)))
                    .append(ctx.getResources().getString(R.string.share_flow_week)).toString();
            mSendMsg = ctx.getResources().getString(R.string.share_begin)
                    + php_model + flow_text()
                    + mag_model + ctx.getResources().getString(R.string.share_sms_end);
        } else if (saveFlowValue >= (float) 30 * MB
                && saveFlowValue < (float) 60 * MB) {
            String php_model = decimal.format(formatFlow(saveFlowValue)) + convertUnit(saveFlowValue / KB);
            StringBuilder sb = new StringBuilder(ctx.getResources().getString(R.string.share_speed));
            // Divides by 3 MB: 45 MB gives "15.0".
            String mag_model = sb.append(decimal.format(saveFlowValue / (3 * MB)))
                    .append(ctx.getResources().getString(R.string.share_flow_songs)).toString();
            mSendMsg = ctx.getResources().getString(R.string.share_begin)
                    + php_model + flow_text()
                    + mag_model + ctx.getResources().getString(R.string.share_sms_end);
        } else if (saveFlowValue >= (float) 60 * MB
                && saveFlowValue < (float) 100 * MB) {
            String php_model = decimal.format(formatFlow(saveFlowValue)) + convertUnit(saveFlowValue / KB);
            StringBuilder sb = new StringBuilder(ctx.getResources().getString(R.string.share_flow_one_day));
            // Divides by 2 MB: 80 MB gives "40.0".
            String mag_model = sb.append(decimal.format(saveFlowValue / (2 * MB)))
                    .append(ctx.getResources().getString(R.string.share_flow_videos)).toString();
            mSendMsg = ctx.getResources().getString(R.string.share_begin)
                    + php_model + flow_text()
                    + mag_model + ctx.getResources().getString(R.string.share_sms_end);
        } else if (saveFlowValue >= (float) 100 * MB
                && saveFlowValue < 600 * MB) {
            String php_model = decimal.format(formatFlow(saveFlowValue)) + convertUnit(saveFlowValue / KB);
            StringBuilder sb = new StringBuilder(ctx.getResources().getString(R.string.share_flow_one_day));
            // The figure is split into whole 50 MB blocks plus a remainder in 200 KB steps. For
            // 125 MB this gives "2.0", then 25 MB / 200 KB = "128.0".
            String mag_model = sb.append(decimal.format((int) (saveFlowValue / (50 * MB))))
                    .append(ctx.getResources().getString(R.string.share_flow_videos)).append(",")
                    .append(decimal.format((saveFlowValue % (50 * MB)) / (200 * KB)))
                    .append(ctx.getResources().getString(R.string.share_flow_pictures)).toString();
            mSendMsg = ctx.getResources().getString(R.string.share_begin)
                    + php_model + flow_text()
                    + mag_model + ctx.getResources().getString(R.string.share_sms_end);
        } else if (saveFlowValue >= (float) 600 * MB
                && saveFlowValue < 5 * GB) {
            String php_model = decimal.format(formatFlow(saveFlowValue)) + convertUnit(saveFlowValue / KB);
            StringBuilder sb = new StringBuilder(ctx.getResources().getString(R.string.share_flow_one_day));
            // Whole 300 MB blocks plus the remainder in 200 KB steps: 3 GB is 3072 MB, giving
            // (int) 10, printed "10.0", with 72 MB left over, 368.64 steps printed "368.6".
            String mag_model = sb.append(decimal.format((int) (saveFlowValue / (300 * MB))))
                    .append(ctx.getResources().getString(R.string.share_flow_movies)).append(",")
                    .append(decimal.format((saveFlowValue % (300 * MB)) / (200 * KB)))
                    .append(ctx.getResources().getString(R.string.share_flow_pictures)).toString();
            mSendMsg = ctx.getResources().getString(R.string.share_begin)
                    + php_model + flow_text()
                    + mag_model + ctx.getResources().getString(R.string.share_sms_end);
        } else if (saveFlowValue < (float) 10240) {
            // Below 10240 bytes a fixed no-savings sentence is used, with no amount.
            mSendMsg = ctx.getResources().getString(R.string.share_nothing)
                    + ctx.getResources().getString(R.string.share_sms_end);
        } else {
            // Reached at 5 GB and above, and also for NaN, since every comparison with NaN is
            // false; the sentence keeps the opening and labels but carries no amount or
            // comparison.
            String php_model = "";
            String mag_model = "";
            mSendMsg = ctx.getResources().getString(R.string.share_begin)
                    + php_model + flow_text()
                    + mag_model + ctx.getResources().getString(R.string.share_sms_end);
        }
    }

    /**
     * Label placed between the amount and the comparison phrase in every range that shows an
     * amount.
     */
    private String flow_text() {
        return ctx.getResources().getString(R.string.save_flow);
    }

    /**
     * Scales a byte count to the number shown beside convertUnit's letter. In each tier, a value
     * whose scaled figure reaches 1000 jumps to the next unit, rounded to one decimal: 1010 MB
     * gives round(9.86)/10 = 1.0. Values under 1000 bytes come back unchanged, and 1 TB or more
     * comes back as 0.
     */
    private float formatFlow(float currValue_flow) {
        if (currValue_flow < KB) {
            if (currValue_flow < 1000) {
            } else {
                // 1000 to 1023 bytes become KB to one decimal; 1010 gives round(9.86)/10 = 1.0.
                currValue_flow = Math.round(currValue_flow / KB * 10) / 10f;
            }
        } else if (currValue_flow < MB) {
            if (currValue_flow / KB < 1000) {
                currValue_flow = currValue_flow / KB;
            } else {
                currValue_flow = Math.round(currValue_flow / MB * 10) / 10f;
            }
        } else if (currValue_flow < GB) {
            if (currValue_flow / MB < 1000) {
                currValue_flow = currValue_flow / MB;
            } else {
                currValue_flow = Math.round(currValue_flow / GB * 10) / 10f;
            }
        } else if (currValue_flow < TB) {
            // No further jump here: from 1 GB to just under 1 TB the value is shown in GB
            // unrounded, and the formatter does the rounding.
            currValue_flow = currValue_flow / GB;
        } else {
            currValue_flow = 0;
        }
        return currValue_flow;
    }

    /**
     * The argument is already in KB, so "K" means under 1000 KB and "M" means under 1000 MB. Values
     * of 1024 TB (in KB) and above get an empty unit.
     */
    private String convertUnit(float currValue_flow) {
        String unit;
        // Tiers mirror formatFlow's but work on KB, so for a byte count b, convertUnit(b / KB)
        // lands in the tier matching formatFlow(b): 1010 MB is 1034240 KB, under 1048576 and 1010
        // after one more division, giving "G" to match 1.0.
        if (currValue_flow < KB) {
            if (currValue_flow < 1000) {
                unit = "K";
            } else {
                unit = "M";
            }
        } else if (currValue_flow < MB) {
            if (currValue_flow / KB < 1000) {
                unit = "M";
            } else {
                unit = "G";
            }
        } else if (currValue_flow < GB) {
            if (currValue_flow / MB < 1000) {
                unit = "G";
            } else {
                unit = "T";
            }
        } else if (currValue_flow < TB) {
            unit = "T";
        } else {
            unit = "";
        }

        return unit;
    }

}
