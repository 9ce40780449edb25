/*
 * TextView that never handles touches: onTouchEvent always returns false, so the event is not
 * consumed and goes back up to the parent views.
 */
package com.qihoo.vpnmaster.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

public class DisableTouchTextView extends TextView {

    public DisableTouchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DisableTouchTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public DisableTouchTextView(Context context) {
        super(context);
    }

    /*
     * 不处理触摸事件，返回false交给父控件处理
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
