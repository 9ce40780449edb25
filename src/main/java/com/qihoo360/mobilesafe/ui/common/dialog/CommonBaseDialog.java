/*
 * Wraps Dialog show and dismiss so that they do nothing when the owning Activity is finishing,
 * when the dialog is already in the requested state, or when the call throws; every Throwable is
 * caught and dropped.
 */
package com.qihoo360.mobilesafe.ui.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

public class CommonBaseDialog extends Dialog {

    public CommonBaseDialog(Context context) {
        super(context);
    }

    public CommonBaseDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void show() {
        try {
            Context context = getContext();
            // A context that is not an Activity passes this check, so only a finishing Activity
            // blocks the call.
            if (context == null || !(context instanceof Activity) || !((Activity) context).isFinishing()) {
                if (!isShowing()) {
                    super.show();
                }
            }

        } catch (Throwable e) {
        }
    }

    @Override
    public void dismiss() {
        try {
            Context context = getContext();
            if (context == null || !(context instanceof Activity) || !((Activity) context).isFinishing()) {
                if (isShowing()) {
                    super.dismiss();
                }
            }

        } catch (Throwable e) {
        }
    }
}
