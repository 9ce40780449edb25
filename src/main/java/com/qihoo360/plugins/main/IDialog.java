/*
 * Contract for a common dialog wrapper. It exposes the underlying Dialog, shows and dismisses it,
 * sets the title and message, adds custom views, and configures ok, cancel and option buttons by
 * text, visibility and click listener. Three TYPE_ codes, 0 to 2, are declared with it.
 */
package com.qihoo360.plugins.main;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

public interface IDialog {
    public static final int TYPE_COMMON = 0;
    public static final int TYPE_LIST = 1;
    public static final int TYPE_PROGRESS = 2;

    public Dialog getDialog();

    void show();

    void dismissMe();

    void setTitle(int resid);

    void setTitle(CharSequence title);

    void setTitleBarVisible(boolean v);

    void hideMsgView();

    void addView(View view);

    /**
     * This overload takes a resource id and returns a View, while addView(View) returns nothing.
     */
    View addView(int resid);

    void setMsg(CharSequence msg);

    void hideBottom();

    /**
     * setButtonText, setButtonVisibility and setButtonOnClickListener pick the button by an int.
     * The interface does not fix which value maps to which button.
     */
    void setButtonText(int id, int resid);

    View findViewById(int id);

    void setButtonVisibility(int which, boolean v);

    void setButtonOnClickListener(int which, View.OnClickListener onClickListener);

    void setBtnOkText(int resId);

    void setBtnOkText(String text);

    void setBtnCancelText(int resId);

    void setBtnCancelText(String text);

    void setBtnOptionText(int text);

    void setBtnOptionText(String optionsNotify);

    void setBtnOkListener(View.OnClickListener l);

    void setBtnCancelListener(View.OnClickListener l);

    void setBtnOptionListener(View.OnClickListener l);

    View getBtnOk();

    View getBtnCancel();

    View getBtnOption();

    void hideBtnOk();

    void hideBtnCancel();

    void setCancelable(boolean flag);

    void setOnDismissListener(final DialogInterface.OnDismissListener dismissListener);

    void setOnKeyListener(final DialogInterface.OnKeyListener keyListener);

    View getTitleImgLeft();

    /**
     * This setItems takes its click listener directly, whereas ICommonListDialog sets items and
     * listener in two separate calls.
     */
    void setItems(String[] items, AdapterView.OnItemClickListener itemClickListener);

    boolean isShowing();

}
