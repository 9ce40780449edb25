package com.qihoo360.mobilesafe.ui.common.btn;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The common main-action button.
 */
public class CommonBtnB extends CustomBtn {

    public CommonBtnB(Context context) {
        super(context);
    }

    public CommonBtnB(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
