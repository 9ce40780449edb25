package com.qihoo360.mobilesafe.ui.common.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.qihoo360.mobilesafe.ui.common.layout.CommonListRowRadioButton;

/**
 * Scrolling single-choice list: one radio row per item, the checked one marked. Only the cancel
 * button shows; a pick is handled by the item click listener.
 */
public class SlideableSingleChoiceListDialog extends CommonListDialog {

    public SlideableSingleChoiceListDialog(Context context) {
        super(context);
        mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        setButtonVisibility(ID_BTN_OK, false);
    }

    public void setSelectedItem(int idx) {
        mListView.setItemChecked(idx, true);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected View getListRowView(int position, View view, ViewGroup parent) {
        CommonListRowRadioButton row = view != null ? (CommonListRowRadioButton) view
                : new CommonListRowRadioButton(getContext());
        row.setClickable(false);
        row.setTitleText(mItems[position]);
        row.setChecked(mListView.getCheckedItemPosition() == position);
        return row;
    }
}
