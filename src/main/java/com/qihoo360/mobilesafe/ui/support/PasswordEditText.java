/*
 * A LinearLayout that inflates password_edit_text and wraps the password field and show-password
 * check box inside it. Both constructors inflate into this view and then call initViews. initViews
 * looks up the two children, sets the check box's button drawable and attaches a
 * PasswordVisibilityListener. The remaining methods forward straight to one of the two children.
 */
package com.qihoo360.mobilesafe.ui.support;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.qihoo.vpnmaster.R;

import unnamed.CommonUtils2;
import unnamed.PasswordVisibilityListener;

public class PasswordEditText extends LinearLayout {
    /**
     * These fields are public and assigned in initViews, so callers can use the children directly
     * once the constructor returns.
     */
    public EditText editText;
    public CheckBox checkBox;

    public PasswordEditText(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is true, so the inflated views become children of this layout and initViews
        // can find their ids inside it.
        inflater.inflate(R.layout.password_edit_text, this, true);
        initViews();
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.password_edit_text, this, true);
        initViews();
    }

    private void initViews() {
        editText = (EditText) CommonUtils2.findViewById(this, R.id.password_edit);
        checkBox = (CheckBox) CommonUtils2.findViewById(this, R.id.show_password);
        checkBox.setButtonDrawable(2130837819);
        checkBox.setOnCheckedChangeListener(new PasswordVisibilityListener(this));
    }

    public Editable getText() {
        return editText.getText();
    }

    public void setEditText(CharSequence text) {
        editText.setText(text);
    }

    public void setEditTextSize(float textSize) {
        // The size is read in sp, whereas setCheckBoxText takes its size in pixels.
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    public void setEditTextColor(int textColor) {
        editText.setTextColor(textColor);
    }

    public void setEditBackground(int id) {
        editText.setBackgroundResource(id);
    }

    public Editable getEditableText() {
        return editText.getEditableText();
    }

    public void setEditMaxLength(int maxLength) {
        // This replaces any existing input filters with a single length filter; with maxLength 6,
        // input stops at six characters.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public void setCheckBoxChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

    public void setCheckBoxDrawable(int buttonDrawable) {
        checkBox.setButtonDrawable(buttonDrawable);
    }

    public void setCheckBoxDrawable(Drawable dw) {
        checkBox.setButtonDrawable(dw);
    }

    public void setCheckBoxText(String text) {
        checkBox.setText(text);
    }

    public void setCheckBoxText(String text, int color, float textSize) {
        checkBox.setText(text);
        // 0xffffffff (-1) keeps the current colour, so opaque white can only be set through
        // setCheckBoxTextColor; likewise a textSize of 0 keeps the current size.
        if (color != 0xffffffff)
            checkBox.setTextColor(color);
        if (textSize != 0.0f)
            checkBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    public void setCheckBoxTextColor(int color) {
        checkBox.setTextColor(color);
    }

    public void setEditHint(int resid) {
        editText.setHint(resid);
    }

    public void setEditHint(CharSequence hint) {
        editText.setHint(hint);
    }

    public CharSequence getEditHint() {
        return editText.getHint();
    }

    public EditText getPasswordEditView() {
        return editText;
    }
}
