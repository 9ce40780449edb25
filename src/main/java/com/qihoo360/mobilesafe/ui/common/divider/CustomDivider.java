package com.qihoo360.mobilesafe.ui.common.divider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Base of the divider lines: a LinearLayout, horizontal unless told otherwise, that the subclass
 * fills with its line.
 */
public class CustomDivider extends LinearLayout {

    public CustomDivider(Context context) {
        super(context);
    }

    public CustomDivider(Context context, int orientation) {
        super(context);
        setOrientation(orientation);
    }

    public CustomDivider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
