/*
 * Contract for a two-button bottom bar: ok and cancel listeners, their text by resource id, and
 * direct access to each button.
 */
package com.qihoo360.plugins.main;

import android.view.View;
import android.widget.Button;

public interface ICommonBottomBar1 {
    void setOkListener(View.OnClickListener l);

    void setCancelListener(View.OnClickListener l);

    Button getButtonOk();

    Button getButtonCancel();

    public void setOkText(int resid);

    public void setCancelText(int resid);
}
