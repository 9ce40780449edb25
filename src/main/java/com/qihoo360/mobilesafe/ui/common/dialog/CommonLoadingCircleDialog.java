package com.qihoo360.mobilesafe.ui.common.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qihoo360.mobilesafe.ui.common.other.CommonUIUtils;

/**
 * A turning circle with a message.
 */
public class CommonLoadingCircleDialog extends CommonBaseDialog {

    public CommonLoadingCircleDialog(Context context, int messageId) {
        this(context, context.getText(messageId));
    }

    public CommonLoadingCircleDialog(Context context, CharSequence message) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = CommonUIUtils.dip2px(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);
        root.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setTextColor(Color.BLACK);
        text.setPadding(pad, 0, 0, 0);
        text.setText(message);
        root.addView(text);
        setContentView(root);
    }
}
