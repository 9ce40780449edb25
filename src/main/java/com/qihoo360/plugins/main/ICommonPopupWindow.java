/*
 * Popup list contract: set string items and a click listener, show it below an anchor view with
 * offsets, mark a selected index, and dismiss it.
 */
package com.qihoo360.plugins.main;

import android.view.View;
import android.widget.AdapterView;

public interface ICommonPopupWindow {
    void setItems(String[] items);

    void setOnItemClickListener(final AdapterView.OnItemClickListener onItemClickListener);

    public void showAsDropDown(View anchor, int xoff, int yoff);

    void setSelectedIdx(int idx);

    void setCheckVisible(boolean visible);

    boolean isShowing();

    void dismiss();

    void setWindowWidth(int width);
}
