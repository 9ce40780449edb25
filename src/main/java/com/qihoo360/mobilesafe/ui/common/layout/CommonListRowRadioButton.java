package com.qihoo360.mobilesafe.ui.common.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.RadioButton;

public class CommonListRowRadioButton extends CommonListRow1 implements Checkable {

    private final RadioButton radioButton;

    public CommonListRowRadioButton(Context context) {
        this(context, null);
    }

    public CommonListRowRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        radioButton = new RadioButton(context);
        radioButton.setClickable(false);
        radioButton.setFocusable(false);
        addControl(radioButton);
    }

    public void setChecked(boolean checked) {
        radioButton.setChecked(checked);
    }

    public boolean isChecked() {
        return radioButton.isChecked();
    }

    public void toggle() {
        setChecked(!isChecked());
    }
}
