package com.qihoo360.mobilesafe.ui.common.btn;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.Button;

import unnamed.DimenRes;

/**
 * A Button that uses a shared font-size dimension unless its XML attributes set textSize. The
 * attribute constructor scans attribute names before it applies the default, so an explicit size
 * from layout wins; the code-only constructor always applies the default.
 */
class CustomBtn extends Button {

    /**
     * Set only by the attribute scan, so it stays false for buttons created in code.
     */
    private boolean hasCustomTextSize = false;

    public CustomBtn(Context context) {
        super(context);
        applyDefaultTextSize();
    }

    private void applyDefaultTextSize() {
        if (!hasCustomTextSize)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(unnamed.DimenRes.common_font_size_d));
    }

    public CustomBtn(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            final int count = attrs.getAttributeCount();
            for (int i = 0; i < count; i++) {
                String attrName = attrs.getAttributeName(i);
                if (!TextUtils.isEmpty(attrName)) {
                    if (attrName.equals("textSize"))
                        hasCustomTextSize = true;
                }
            }
        }

        applyDefaultTextSize();
    }
}
