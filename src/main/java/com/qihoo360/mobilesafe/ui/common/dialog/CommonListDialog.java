package com.qihoo360.mobilesafe.ui.common.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

/**
 * CommonDialog whose centre is a list of mItems; subclasses build the rows. A click goes to the
 * listener set with setOnItemClickListener.
 */
public abstract class CommonListDialog extends CommonDialog implements AdapterView.OnItemClickListener {

    protected final ListView mListView;
    protected final BaseAdapter mAdapter;
    protected CharSequence[] mItems = new CharSequence[0];
    protected boolean mSingleLine = true;
    protected TextUtils.TruncateAt mEllipsize = TextUtils.TruncateAt.END;
    private AdapterView.OnItemClickListener itemClickListener;

    public CommonListDialog(Context context) {
        super(context);
        mListView = new ListView(context);
        mListView.setId(android.R.id.list);
        mAdapter = new BaseAdapter() {
            public int getCount() {
                return mItems.length;
            }

            public Object getItem(int position) {
                return mItems[position];
            }

            public long getItemId(int position) {
                return position;
            }

            public View getView(int position, View view, ViewGroup parent) {
                return getListRowView(position, view, parent);
            }
        };
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        setCenterView(mListView);
    }

    public CommonListDialog(Context context, String title) {
        this(context);
        setTitle(title);
    }

    /** Only one style of list dialog is drawn; styleType is not used. */
    public CommonListDialog(Context context, int styleType) {
        this(context);
    }

    public void setItems(CharSequence[] items) {
        mItems = items;
        mAdapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(parent, view, position, id);
        }
    }

    protected abstract View getListRowView(int position, View view, ViewGroup parent);
}
