/*
 * Holds the state of a tip for one app package that is shown in a Dialog, together with a context,
 * a wifi-only flag, a tip view and a flag saying whether the view has been added. showTip does not
 * show anything directly. It posts MSG_SHOW_TIP to a NetTipHandler bound to the main looper, and
 * static accessors that take the instance expose its private fields outside the class. onDestroy
 * detaches that handler, drops any queued show request and cancels the dialog.
 */
package com.qihoo.vpnmaster.service.app;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;

import unnamed.NetTipHandler;
import unnamed.NetTipListener;
import unnamed.NetTipWindowViews;

public class NetTipWindow {

    private final int layoutId = 2130903169;
    private Context context;
    /**
     * Volatile because it is read and written through static accessors as well as from hide and
     * remove, so a write made on one thread is visible to the others.
     */
    private volatile boolean isAddView = false;
    private LinearLayout tipView;
    public NetTipWindowViews tipCallback;
    public NetTipListener tipViewClickListener;
    private Dialog dialog;


    public static Context getContext(NetTipWindow mNetTipWindow) {
        return mNetTipWindow.context;
    }

    public static void setTipView(NetTipWindow mNetTipWindow, LinearLayout tipView) {
        mNetTipWindow.tipView = tipView;
    }

    public static LinearLayout getTipView(NetTipWindow mNetTipWindow) {
        return mNetTipWindow.tipView;
    }

    private String packageName;
    private boolean isOnlyWifi;

    private final boolean DEBUG = false;

    private static final int MSG_SHOW_TIP = 1;

    /**
     * Bound to the main looper, so MSG_SHOW_TIP is handled on the UI thread whichever thread calls
     * showTip.
     */
    private Handler handler = new NetTipHandler(this, Looper.getMainLooper());


    public NetTipWindow(Context context,final String packageName,boolean isOnlyWifi) {
        this.context = context;
        this.packageName =packageName;
        this.isOnlyWifi =isOnlyWifi;
        init();
    }

    public static void setAddView(NetTipWindow mNetTipWindow, boolean isAddView) {
        mNetTipWindow.isAddView = isAddView;
    }

    public static boolean isAddView(NetTipWindow mNetTipWindow) {
        return mNetTipWindow.isAddView;
    }

    public static void setDialog(NetTipWindow mNetTipWindow, Dialog dialog) {
        mNetTipWindow.dialog = dialog;
    }

    public static Dialog getDialog(NetTipWindow mNetTipWindow) {
        return mNetTipWindow.dialog;
    }

    public static String getPackageName(NetTipWindow mNetTipWindow) {
        return mNetTipWindow.packageName;
    }

    public static boolean isOnlyWifi(NetTipWindow mNetTipWindow) {
        return mNetTipWindow.isOnlyWifi;
    }

    public void setPackageName(String packageName){
        this.packageName=packageName;
    }

    private void init() {

    }


    /**
     * 设置点击时回调接口
     *
     * @param tipViewClickListener
     */
    public void setTipViewClickListener(NetTipListener tipViewClickListener) {
        this.tipViewClickListener = tipViewClickListener;
    }

    /**
     * Asynchronous. After onDestroy the handler is null, so calling this becomes a no-op.
     */
    public void showTip() {

        if (handler != null) {
            handler.sendEmptyMessage(MSG_SHOW_TIP);
        }
    }

    /**
     * Cancels only a dialog that exists and is showing, but always resets the added flag, even
     * when no dialog was ever set.
     */
    private void removeTipView() {

        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
        isAddView = false;
    }

    /**
     * Returns false until a dialog has been set through setDialog.
     */
    public boolean isShow() {
        return dialog!=null ? dialog.isShowing() : false;
    }


    /**
     * Requires a dialog to have been set first. It cancels the dialog without checking whether it
     * exists or is showing.
     */
    public void hideTipView() {
        dialog.cancel();
        isAddView = false;
    }

    /**
     * The handler field is nulled before its pending messages are removed, so a concurrent showTip
     * cannot queue a new show. Queued shows are dropped before the dialog is cancelled, so the tip
     * is not reopened afterwards.
     */
    private void destory() {
        setTipViewClickListener(null);
        Handler nh = handler;
        handler = null;
        if (nh != null) {
            nh.removeMessages(MSG_SHOW_TIP);
        }
        removeTipView();
        tipView = null;

    }

    public void onDestroy() {
        destory();
    }


    /**
     * Resolves the user-visible label through PackageManager. Throws NameNotFoundException when
     * the package is not installed.
     */
    private String getApplicationName(String packageName) throws NameNotFoundException{
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo ;
        applicationInfo = packageManager.getApplicationInfo(packageName,0);
        String applicationName = packageManager.getApplicationLabel(applicationInfo).toString();
        return applicationName;
    }

    public static String queryApplicationName(NetTipWindow mNetTipWindow, String packageName) throws NameNotFoundException {
        return mNetTipWindow.getApplicationName(packageName);
    }
}
