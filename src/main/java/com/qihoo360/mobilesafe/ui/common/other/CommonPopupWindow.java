package com.qihoo360.mobilesafe.ui.common.other;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

/**
 * A drop-down menu of text items: the subclass builds its rows in refreshView each time the menu
 * drops down from its anchor; a touch outside closes it.
 */
public abstract class CommonPopupWindow extends PopupWindow {
    protected final Context mContext;

    protected String[] mItems;

    protected View mAnchorView;

    protected LayoutInflater mInflater;

    public AdapterView.OnItemClickListener mOnItemClick;

    public CommonPopupWindow(Context context, String[] items) {
        super(context);
        mContext = context;
        mItems = items;
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mOnItemClick = listener;
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        mAnchorView = anchor;
        refreshView();
        super.showAsDropDown(anchor, xoff, yoff);
    }

    /** Builds the menu's content for the current items and anchor. */
    protected abstract void refreshView();
}
