/*
 * Stand-in for the account SDK's account field (a sign-in service that is not rebuilt here): a text
 * field with a drop-down.
 */
package com.qihoo360.accounts.ui.v;

import android.content.Context;
import android.text.Editable;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

public class QAccountEditText extends LinearLayout {

    private final AutoCompleteTextView textView;

    public QAccountEditText(Context context) {
        super(context);
        textView = new AutoCompleteTextView(context);
        textView.setSingleLine();
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public AutoCompleteTextView getTextView() {
        return textView;
    }

    public Editable getText() {
        return textView.getText();
    }

    public void setDropDownWidth(int width) {
        textView.setDropDownWidth(width);
    }

    public void setDropDownHeight(int height) {
        textView.setDropDownHeight(height);
    }
}
