/*
 * Asks the user to confirm a change of an app's network setting from one AppType to another, and
 * reports the answer to a listener. The constructor stores the app and both types. showDialog only
 * posts a message to a handler bound to the main looper; that handler builds the dialog and stores
 * it and its buttons back through the static setters. A click on either button passes the same
 * three stored values to the listener and then dismisses the stored dialog, so the dialog must be
 * set before any click arrives.
 */
package com.qihoo.vpnmaster.fragment.view;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.qihoo.vpnmaster.R;

import unnamed.AppSettingTipHandler;

public class AppSettingChangedTipWindow implements View.OnClickListener {
    private Dialog dialog;
    private ApplicationInfo appInfo;
    private AppType optBefore;
    private AppType optAfter;

    private static final int MSG_SHOW_DIALOG = 1;

    private Button btn_ok, btn_cancle;

    private static final int resid = R.layout.appsetting_tip_layout;
    public TextView tipText;

    private static int BEFORE_PART_TEXT_COLOR = Color.parseColor("#333333");
    private static int AFTER_PART_TEXT_COLOR = Color.parseColor("#f18441");
    private Context mContext;
    /**
     * Optional; when it is null, a click only dismisses the dialog.
     */
    AppSettingChangedListener listener;

    public interface AppSettingChangedListener {

        void onAgreeAppSettingChanged(ApplicationInfo info, AppType optBefore, AppType optAfter);
        void onRejectAppSettingChanged(ApplicationInfo info, AppType optBefore, AppType optAfter);
    }

    // Accessors used by the handler that builds and shows the dialog
    public static Context getContext(AppSettingChangedTipWindow window) {
        return window.mContext;
    }

    public static int getBeforePartTextColor() {
        return BEFORE_PART_TEXT_COLOR;
    }

    public static int getAfterPartTextColor() {
        return AFTER_PART_TEXT_COLOR;
    }

    public static void setDialog(AppSettingChangedTipWindow window, Dialog dialog) {
        window.dialog = dialog;
    }

    public static Dialog getDialog(AppSettingChangedTipWindow window) {
        return window.dialog;
    }

    public static void setOkButton(AppSettingChangedTipWindow window, Button btn_ok) {
        window.btn_ok = btn_ok;
    }

    public static Button getOkButton(AppSettingChangedTipWindow window) {
        return window.btn_ok;
    }

    public static void setCancelButton(AppSettingChangedTipWindow window, Button btn_cancle) {
        window.btn_cancle = btn_cancle;
    }

    public static Button getCancelButton(AppSettingChangedTipWindow window) {
        return window.btn_cancle;
    }

    public void setAppSettingChangedListener(AppSettingChangedListener listener){
        this.listener = listener;
    }

    public AppSettingChangedTipWindow(Context context, ApplicationInfo info, AppType optBeforeType, AppType optAfterType){
        mContext = context;
        appInfo = info;
        optBefore = optBeforeType;
        optAfter = optAfterType;
    }

    /**
     * Created during field initialization, before the constructor body assigns mContext and the
     * other fields, so the handler must read them only when it handles a message, not when it is
     * built. Binding it to the main looper lets showDialog be called from any thread.
     */
    private Handler     handler = new AppSettingTipHandler(this, Looper.getMainLooper());

    public void showDialog() {
        if (handler != null) {
            handler.sendEmptyMessage(MSG_SHOW_DIALOG);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_setting_sure:
            if (listener != null){
                listener.onAgreeAppSettingChanged(appInfo, optBefore, optAfter);
            }
            break;
        case R.id.btn_setting_cancle:
            if(listener != null){
                listener.onRejectAppSettingChanged(appInfo, optBefore, optAfter);
            }
            break;
        }

        // Runs for every clicked view, including ids that match neither case, so every click
        // closes the dialog.
        dialog.dismiss();
    }
}
