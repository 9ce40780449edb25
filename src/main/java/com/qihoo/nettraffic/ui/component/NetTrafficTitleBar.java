package com.qihoo.nettraffic.ui.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qihoo.vpnmaster.R;
import com.qihoo360.mobilesafe.ui.common.other.CommonUIUtils;

import unnamed.ViewPositionListener;

/**
 * Title bar: button 1 (back) on the left, the title (android:text in XML), buttons 2 and 3 on the
 * right. A click on button n reports position n to the title click callback.
 */
public class NetTrafficTitleBar extends LinearLayout implements View.OnClickListener {

    private final ImageView[] buttons = new ImageView[4];
    private final TextView titleView;
    private ViewPositionListener titleClickCallback;

    public NetTrafficTitleBar(Context context) {
        this(context, null);
    }

    public NetTrafficTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.rgb(0x2f, 0xa4, 0x39));
        setMinimumHeight(CommonUIUtils.dip2px(context, 48));
        int size = CommonUIUtils.dip2px(context, 48);
        buttons[1] = newButton(1, R.drawable.common_title_btn_back_selector);
        addView(buttons[1], new LayoutParams(size, size));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(18);
        titleView.setText(CommonUIUtils.getValueFromAttrs(context, attrs, "text"));
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        for (int i = 2; i <= 3; i++) {
            buttons[i] = newButton(i, R.drawable.nettraffic_notification_statusbar_setting_icon);
            addView(buttons[i], new LayoutParams(size, size));
        }
    }

    private ImageView newButton(int position, int image) {
        ImageView button = new ImageView(getContext());
        button.setTag(position);
        button.setImageResource(image);
        button.setScaleType(ImageView.ScaleType.CENTER);
        button.setOnClickListener(this);
        return button;
    }

    public ImageView getButton(int position) {
        return buttons[position];
    }

    public void setButtonVisibility(int position, int visibility) {
        buttons[position].setVisibility(visibility);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitleClickCallback(ViewPositionListener callback) {
        titleClickCallback = callback;
    }

    /** A listener set here takes button position's clicks instead of the callback. */
    public void setTitleClickListener(int position, View.OnClickListener listener) {
        buttons[position].setOnClickListener(listener);
    }

    @Override
    public void onClick(View v) {
        if (titleClickCallback != null) {
            titleClickCallback.onPositionChanged(v, (Integer) v.getTag());
        }
    }
}
