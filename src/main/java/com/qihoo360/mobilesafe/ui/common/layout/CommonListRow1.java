package com.qihoo360.mobilesafe.ui.common.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qihoo360.mobilesafe.ui.common.other.CommonUIUtils;

/**
 * List row: icon, title (android:text in XML), status text and a right-hand image. Subclasses add
 * their control before the right-hand image.
 */
public class CommonListRow1 extends LinearLayout {

    protected final ImageView imageIcon;
    protected final TextView titleView;
    protected final TextView statusView;
    protected final ImageView imageRight;

    public CommonListRow1(Context context) {
        this(context, null);
    }

    public CommonListRow1(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(CommonUIUtils.dip2px(context, 56));
        int pad = CommonUIUtils.dip2px(context, 12);
        setPadding(pad, 0, pad, 0);
        setClickable(true);
        imageIcon = new ImageView(context);
        imageIcon.setVisibility(GONE);
        addView(imageIcon);
        titleView = new TextView(context);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(16);
        titleView.setText(CommonUIUtils.getValueFromAttrs(context, attrs, "text"));
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        statusView = new TextView(context);
        statusView.setId(android.R.id.summary);
        statusView.setTextColor(Color.DKGRAY);
        addView(statusView);
        imageRight = new ImageView(context);
        imageRight.setVisibility(GONE);
        addView(imageRight);
    }

    public ImageView getImageIcon() {
        return imageIcon;
    }

    public ImageView getImageRight() {
        return imageRight;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public void setTitleText(CharSequence text) {
        titleView.setText(text);
    }

    public void setStatusText(CharSequence text) {
        statusView.setText(text);
    }

    /** Adds the row's own control just before the right-hand image. */
    protected void addControl(View control) {
        addView(control, getChildCount() - 1);
    }
}
