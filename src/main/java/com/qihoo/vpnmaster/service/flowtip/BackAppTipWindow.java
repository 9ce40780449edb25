/*
 * Holds the data for a dialog reporting an app's background mobile traffic and manages that
 * dialog's lifecycle. bindView fills a supplied view with the app's icon, its label and the
 * formatted traffic, and wires the buttons to one shared click listener. show does not open
 * anything directly but posts a message to a main-looper handler. isShowing and dismiss act on the
 * public dialog field. dismiss also drops the handler, its queued show message and the callback,
 * so show does nothing afterwards.
 */
package com.qihoo.vpnmaster.service.flowtip;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.qihoo.vpnmaster.R;
import com.qihoo.vpnmaster.utils.ApplicationUtils;
import com.qihoo.vpnmaster.utils.StrUtils;

import unnamed.BackAppTipCallback;
import unnamed.BackAppTipClickListener;
import unnamed.BackAppTipHandler;

public class BackAppTipWindow {

    public Dialog dialog;
    private TextView tv_app_info;
    private ImageView iv_icon;
    private CheckBox cb_remind;
    private Button btn_forbid;
    private Button btn_ingore;
    private Button btn_next_forbid;
    private String packageName;
    private long flowValue;
    private final Context context;

    /**
     * When true, bindView hides the next-forbid button and does not give it a listener.
     */
    private boolean isFirst = true;
    public BackAppTipCallback callbackListener;
    private static final int back_flow_dialog_layout = 2130903200;

    private static final boolean DEBUG = false;
    /**
     * Set to null by dismiss; show checks for this.
     */
    private Handler handler = new BackAppTipHandler(
            this, Looper.getMainLooper());
    private static final int MSG_SHOW_DIALOG = 1;

    private View.OnClickListener listener = new BackAppTipClickListener(this);

    /**
     * Static accessors let helper classes read private fields.
     */
    public static Context getContext(BackAppTipWindow window) {
        return window.context;
    }

    public static String getPackageName(BackAppTipWindow window) {
        return window.packageName;
    }

    public static long getFlowValue(BackAppTipWindow window) {
        return window.flowValue;
    }

    public BackAppTipWindow(Context ctx, String packageName, long flowValue, boolean isFirst) {
        this.context = ctx;
        this.packageName = packageName;
        this.flowValue = flowValue;
        this.isFirst = isFirst;
    }

    public static CheckBox getRemindCheckBox(BackAppTipWindow bs) {
        return bs.cb_remind;
    }

    /**
     * If the package is not found, it falls back to the bundled launcher icon and the generic
     * label "应用". Traffic is shown in megabytes with one decimal, for example 5,242,880 becomes
     * "5.0M" and 1,572,864 becomes "1.5M".
     */
    public void bindView(View backFlowTipView) {
        tv_app_info = (TextView) backFlowTipView
                .findViewById(R.id.tv_app_info);
        iv_icon = (ImageView) backFlowTipView.findViewById(R.id.iv_icon);
        cb_remind = (CheckBox) backFlowTipView.findViewById(R.id.cb_remind);
        Drawable drawable = null;
        CharSequence labelName = "应用";
        try {
            ApplicationInfo info = ApplicationUtils.getApplicationInfo(context, packageName);
            drawable = ApplicationUtils.getApplicationIcon(context, info);
            labelName = ApplicationUtils.getApplicationLabel(context, info);
        } catch (PackageManager.NameNotFoundException e) {
            drawable = context.getResources().getDrawable(R.drawable.comm_ic_launcher_38);
            labelName = "应用";
        }
        iv_icon.setImageDrawable(drawable);
        String flowValueInfo = String.format("%.1fM", flowValue * 1.0f / (1024f * 1024f));
        String source = context.getString(R.string.app_flow_back_tip_info, labelName, flowValueInfo);
        CharSequence app_info = StrUtils.addTextColor(source, flowValueInfo, Color.parseColor("#555555"), Color.parseColor("#fd7b7b"));
        tv_app_info.setText(app_info);
        btn_ingore = (Button) backFlowTipView.findViewById(R.id.btn_ingore);
        btn_forbid = (Button) backFlowTipView.findViewById(R.id.btn_forbid);
        btn_ingore.setOnClickListener(listener);
        btn_forbid.setOnClickListener(listener);
        btn_next_forbid = (Button) backFlowTipView.findViewById(R.id.btn_next_forbid);
        // The next-forbid button is shown and clickable only on tips after the first one of the
        // day.
        btn_next_forbid.setVisibility(isFirst ? View.GONE : View.VISIBLE);
        if (!isFirst) {
            btn_next_forbid.setOnClickListener(listener);
        }

    }

    void setCallbackListener(BackAppTipCallback callbackListener) {
        this.callbackListener = callbackListener;
    }

    /**
     * Showing goes through the main-looper handler, so the caller's thread does not matter.
     */
    void show() {
        Handler handler = this.handler;
        if (handler != null) {
            handler.sendEmptyMessage(MSG_SHOW_DIALOG);
        }
    }

    /**
     * Returns false before the dialog field is set and after dismiss.
     */
    boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * Safe to call more than once: each step checks for null, and the dialog is dismissed only if
     * it is showing.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        Handler handler = this.handler;
        this.handler = null;
        if (handler != null) {
            handler.removeMessages(MSG_SHOW_DIALOG);
        }
        setCallbackListener(null);
    }

}
