package com.qihoo360.mobilesafe.ui.common.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.qihoo360.mobilesafe.ui.common.other.CommonUIUtils;

/**
 * Vertical container with a CommonTitleBar on top of the children the layout gives it. The title
 * may come from android:text.
 */
public class CommonTitleContainer extends LinearLayout {

    private final CommonTitleBar titleBar;

    public CommonTitleContainer(Context context) {
        this(context, null);
    }

    public CommonTitleContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleBar = new CommonTitleBar(context);
        titleBar.setTitle(CommonUIUtils.getValueFromAttrs(context, attrs, "text"));
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public CommonTitleBar getTitleBar() {
        return titleBar;
    }
}
