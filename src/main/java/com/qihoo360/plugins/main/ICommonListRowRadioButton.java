/*
 * List row with a radio button: checked state and a click listener.
 */
package com.qihoo360.plugins.main;

import android.view.View;

public interface ICommonListRowRadioButton {
    void setChecked(boolean b);

    void setOnClickListener(View.OnClickListener onClickListener);
}
