/*
 * An image button that steps an attached number picker once for each finished press. A touch or
 * trackball ACTION_UP or ACTION_CANCEL, and key-up of DPAD center or Enter, all call
 * applyPickerStep. That method chooses increment or decrement by matching the button's own view
 * id. setNetTrafficNumberPicker must run before any such event on a button whose id matches either
 * resource id.
 */
package com.qihoo360.mobilesafe.ui.nettraffic.bean;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageButton;

import unnamed.ResourceIds;

public class NetTrafficNumberPickerButton extends ImageButton {
    private NetTrafficNumberPicker picker;

    public NetTrafficNumberPickerButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public NetTrafficNumberPickerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NetTrafficNumberPickerButton(Context context) {
        super(context);
    }

    public void setNetTrafficNumberPicker(NetTrafficNumberPicker picker) {
        this.picker = picker;
    }

    private void handleMotionEvent(MotionEvent event) {
        // Cancel also steps, so a press that is cancelled part-way through still changes the value
        // once.
        if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            applyPickerStep();
        }
    }

    private void applyPickerStep() {
        // A button whose id matches neither resource id ignores the event and never touches the
        // picker.
        if (ResourceIds.increment == this.getId())
            picker.increment();
        else if (ResourceIds.decrement == this.getId())
            picker.decrement();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        handleMotionEvent(event);
        // The event still reaches ImageButton, so pressed state and click handling keep working as
        // usual.
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onTrackballEvent(MotionEvent event) {
        handleMotionEvent(event);
        return super.onTrackballEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                applyPickerStep();
                break;
        }
        return super.onKeyUp(keyCode, event);
    }

}
