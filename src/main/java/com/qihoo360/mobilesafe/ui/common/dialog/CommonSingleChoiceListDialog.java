/*
 * Turns the inherited list dialog into a single-choice list where the ListView's own checked
 * position is the selection. Each row's radio state is recomputed from that position whenever the
 * row is bound. A click checks the row and calls setSelectedItem, whose adapter refresh rebinds
 * the other rows so the old choice is cleared.
 */
package com.qihoo360.mobilesafe.ui.common.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.qihoo360.mobilesafe.ui.common.layout.CommonListRowRadioButton;

public final class CommonSingleChoiceListDialog extends CommonListDialog {

	public CommonSingleChoiceListDialog(Context context) {
		super(context);
		this.initListView();
	}

	private void initListView() {
		mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
	}

	public CommonSingleChoiceListDialog(Context context, String title) {
		super(context, title);
		this.initListView();
	}

	public CommonSingleChoiceListDialog(Context context, int styleType) {
		super(context, styleType);
		this.initListView();
	}

	public int getSelectedIdx() {
		// Returns ListView.INVALID_POSITION when no row has been checked yet.
		return mListView.getCheckedItemPosition();
	}

	public void setSelectedItem(int idx) {
		mListView.setItemChecked(idx, true);
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		super.onItemClick(parent, view, position, id);
		CommonListRowRadioButton box = (CommonListRowRadioButton) view;
		if (box != null) {
			// Clicking the row that is already selected does nothing beyond the parent's handling.
			if (!box.isChecked()) {
				box.setChecked(true);
				setSelectedItem(position);
			}
		}
	}

	@Override
	protected View getListRowView(int position, View view, ViewGroup parent) {
		CommonListRowRadioButton box = null;
		if (view == null) {
			box = new CommonListRowRadioButton(getContext());
			box.getImageIcon().setVisibility(View.GONE); // 隐藏左侧的icon
			box.getImageRight().setVisibility(View.GONE); // 隐藏右侧的icon
			// Rows that are not clickable leave touch handling to the ListView, so onItemClick
			// still reaches this dialog.
			box.setClickable(false);
			box.getTitleView().setSingleLine(mSingleLine);
			if (mEllipsize != null) {
				box.getTitleView().setEllipsize(mEllipsize);
			}
		} else {
			box = (CommonListRowRadioButton) view;
		}

		if (box != null) {
			box.setTitleText(mItems[position]);
			// Recomputed on every bind because recycled rows may still carry another position's
			// state.
			box.setChecked(mListView.getCheckedItemPosition() == position);
		}
		return box;
	}

}
