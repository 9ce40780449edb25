/*
 * Builds one Dialog from a layout resource the first time it is needed and reuses it for show and
 * dismiss until destory drops it. createDialog or show must run before getDialogContentView, which
 * throws otherwise. show does nothing for a finishing Activity or for a dialog already on screen.
 * show swallows any Throwable from those checks, and dismiss swallows any from the dismiss call.
 */
package com.qihoo.vpnmaster.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.View;
import android.view.WindowManager;

import com.qihoo.vpnmaster.R;

public class BaseDialogFactory {

    private static final String TAG = BaseDialogFactory.class.getSimpleName();
    private static final boolean DEBUG = false;

    private final Context mContext;
    private final int layoutId;

    /**
     * Created lazily and kept across show and dismiss; only destory clears it.
     */
    private Dialog dialog;

    public BaseDialogFactory(Context context, int layoutId) {
        this.mContext = context;
        this.layoutId = layoutId;
    }

    public View getDialogContentView() {
        if (dialog == null) {
            throw new NullPointerException("Dialog is not created!");
        }

        // The window's decor view holds the views inflated from layoutId, so callers can find them
        // by id here.
        return dialog.getWindow().getDecorView();
    }

    public Dialog createDialog() {
        if (dialog == null) {
            // Only the first call builds the dialog; later calls return the same instance.
            dialog = new Dialog(mContext, R.style.dialog_factory);
            dialog.setContentView(layoutId);

            dialog.getWindow().setFormat(PixelFormat.TRANSLUCENT);
            // set to full screen
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // These run on every call, so the cancel settings are applied again even to a reused
        // dialog.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    public void show() {
        boolean isFinished = false;

        try {
            // Only an Activity context can report that it is finishing; any other context passes
            // this check.
            if (mContext != null && mContext instanceof Activity) {
                isFinished = ((Activity) mContext).isFinishing();
            }

            if (isFinished || dialog != null && dialog.isShowing()) {
                return;
            }
        } catch (Throwable e) {
            // ignore and try to show anyway
        }

        if (dialog == null) {
            dialog = createDialog();
        }
        dialog.show();
    }

    public void dismiss() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }

        } catch (Throwable e) {
            // ignore
        }

    }

    /**
     * The reference is dropped after dismiss, so the next show builds a new dialog from the
     * layout.
     */
    public void destory() {
        dismiss();
        dialog = null;
    }
}
