/*
 * SeekBar that turns taps into a choice among five evenly spaced ticks and reports that choice to
 * a ClickListener, while other touches keep normal SeekBar behaviour. Only the (Context,
 * AttributeSet) constructor creates the GestureDetector. Built any other way, every event goes
 * straight to SeekBar.
 */
package com.qihoo.vpnmaster.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.SeekBar;

import unnamed.SeekBarTapListener;

/**
 * 自定义seekbar.
 */
public class MySeekBar extends SeekBar {

    private GestureDetector mGestureDetector;

    private ClickListener listener;

    public MySeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MySeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new SeekBarTapListener(this));
    }

    public MySeekBar(Context context) {
        super(context, null);
    }

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean consumed = false;
        // When the detector reports the event as handled, the tap is snapped to the nearest tick
        // instead of being passed to SeekBar.
        if (mGestureDetector != null && mGestureDetector.onTouchEvent(event)) {
            // Let the GestureDetector interpret this event
            int x = (int) event.getX();

            // 计算出相邻两个刻度之间的像素值是多少
            int cellWidth = this.getWidth() / 4;

            // 定义一个变量, 存储手指点击位置与刻度之间的最小偏移量(绝对值)
            // 定义一个变量, 存储最小偏移量的位置
            int tempPos = 0;
            int min = Integer.MAX_VALUE;
            for (int i = 0; i < 5; i++) {
                int offset = Math.abs(x - i * cellWidth);
                if (min > offset) {
                    min = offset;
                    tempPos = i;
                }
            }

            processClickEvent(tempPos);

            consumed = true;
        } else {
            consumed = super.onTouchEvent(event);
        }
        return consumed;
    }

    private void processClickEvent(int pos) {
        // Without a listener the tap is still consumed, but nothing is reported.
        if (listener != null) {
            listener.onClick(pos);
        }
    }

    public interface ClickListener {
        void onClick(int pos);
    }
}
