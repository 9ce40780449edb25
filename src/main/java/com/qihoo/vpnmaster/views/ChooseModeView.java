/*
 * A LinearLayout that inflates the choose_save_mode layout, holding a MySeekBar and five
 * label/number TextView pairs for the 10, 30, 50, 60 and 80 save levels. Each displayN method
 * first resets every label and number to black and hides every label, then shows one label and
 * colours it and its number green. Only label visibility changes; number views keep theirs. Seek
 * bar listeners and progress pass straight through to the MySeekBar.
 */
package com.qihoo.vpnmaster.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.qihoo.vpnmaster.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class ChooseModeView extends LinearLayout {

	private MySeekBar mSeekBar = null;

	private TextView tv_save10, tv_save30, tv_save50, tv_save60, tv_save80;

	private TextView tv_save10_number, tv_save30_number, tv_save50_number,
			tv_save60_number, tv_save80_number;

	private int mSaveColorBlack;

	private int mSaveColorGreen;

	/**
	 * Raw lists in the order 10, 30, 50, 60, 80; the helper methods cast each item, so only
	 * TextViews may be added.
	 */
	private final ArrayList mSaveModeTextViews = new ArrayList();

	private final ArrayList mSaveModeNumberTextViews = new ArrayList();

	private final Context mContext;

	private MyOnSeekBarChangeListener onSeekBarChangeListener;

	public ChooseModeView(Context context) {
		super(context);
		mContext = getContext();
		initView();
	}

	public ChooseModeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = getContext();
		initView();
	}

	public ChooseModeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = getContext();
		initView();
	}

	private void initView() {
		// Inflating with this as root attaches the layout's children to this view, so v is this
		// layout and the lookups search those children; the layout's seek bar must be a MySeekBar
		// or the cast throws ClassCastException.
		View v = inflate(getContext(), R.layout.choose_save_mode, this);
		mSeekBar = (MySeekBar) v.findViewById(R.id.seekbar_select_save_mode);
		mSaveColorBlack = getResources().getColor(R.color.black);
		mSaveColorGreen = getResources().getColor(R.color.green);

		tv_save10 = (TextView) v.findViewById(R.id.tv_save10);
		tv_save30 = (TextView) v.findViewById(R.id.tv_save30);
		tv_save50 = (TextView) v.findViewById(R.id.tv_save50);
		tv_save60 = (TextView) v.findViewById(R.id.tv_save60);
		tv_save80 = (TextView) v.findViewById(R.id.tv_save80);

		tv_save10_number = (TextView) v.findViewById(R.id.tv_save10_number);
		tv_save30_number = (TextView) v.findViewById(R.id.tv_save30_number);
		tv_save50_number = (TextView) v.findViewById(R.id.tv_save50_number);
		tv_save60_number = (TextView) v.findViewById(R.id.tv_save60_number);
		tv_save80_number = (TextView) v.findViewById(R.id.tv_save80_number);

		// Clearing first keeps each list at exactly five entries even if initView runs again.
		mSaveModeTextViews.clear();
		mSaveModeTextViews.add(tv_save10);
		mSaveModeTextViews.add(tv_save30);
		mSaveModeTextViews.add(tv_save50);
		mSaveModeTextViews.add(tv_save60);
		mSaveModeTextViews.add(tv_save80);

		mSaveModeNumberTextViews.clear();
		mSaveModeNumberTextViews.add(tv_save10_number);
		mSaveModeNumberTextViews.add(tv_save30_number);
		mSaveModeNumberTextViews.add(tv_save50_number);
		mSaveModeNumberTextViews.add(tv_save60_number);
		mSaveModeNumberTextViews.add(tv_save80_number);
	}

	/**
	 * The listener is registered directly on the seek bar; this works because
	 * MyOnSeekBarChangeListener extends SeekBar.OnSeekBarChangeListener.
	 */
	public void setMyOnSeekBarListener(MyOnSeekBarChangeListener l) {
		mSeekBar.setOnSeekBarChangeListener(l);
	}

	/**
	 * SeekBar clamps the value to its range and, when progress changes, calls onProgressChanged
	 * with fromUser false.
	 */
	public void setMyProgress(int progrss) {
		mSeekBar.setProgress(progrss);
	}

	public void display80() {
		// The reset must come before the highlight, or the label chosen by an earlier display call
		// would stay green and visible.
		setTextViewsColor(mSaveModeTextViews, mSaveColorBlack);
		setTextViewsColor(mSaveModeNumberTextViews, mSaveColorBlack);

		setViewsVisibility(mSaveModeTextViews, View.GONE);

		tv_save80.setVisibility(View.VISIBLE);
		tv_save80.setTextColor(mSaveColorGreen);
		tv_save80_number.setTextColor(mSaveColorGreen);

	}

	public void display60() {
		setTextViewsColor(mSaveModeTextViews, mSaveColorBlack);
		setTextViewsColor(mSaveModeNumberTextViews, mSaveColorBlack);

		setViewsVisibility(mSaveModeTextViews, View.GONE);

		tv_save60.setVisibility(View.VISIBLE);
		tv_save60.setTextColor(mSaveColorGreen);
		tv_save60_number.setTextColor(mSaveColorGreen);
	}

	public void display30() {
		setTextViewsColor(mSaveModeTextViews, mSaveColorBlack);
		setTextViewsColor(mSaveModeNumberTextViews, mSaveColorBlack);

		setViewsVisibility(mSaveModeTextViews, View.GONE);

		tv_save30.setVisibility(View.VISIBLE);
		tv_save30.setTextColor(mSaveColorGreen);
		tv_save30_number.setTextColor(mSaveColorGreen);
	}

	public void display0() {
		setTextViewsColor(mSaveModeTextViews, mSaveColorBlack);
		setTextViewsColor(mSaveModeNumberTextViews, mSaveColorBlack);

		setViewsVisibility(mSaveModeTextViews, View.GONE);

		// display0 highlights the 10 label and number; no method highlights only the 0 level.
		tv_save10.setVisibility(View.VISIBLE);
		tv_save10.setTextColor(mSaveColorGreen);
		tv_save10_number.setTextColor(mSaveColorGreen);
	}

	public void display50() {
		setTextViewsColor(mSaveModeTextViews, mSaveColorBlack);
		setTextViewsColor(mSaveModeNumberTextViews, mSaveColorBlack);

		setViewsVisibility(mSaveModeTextViews, View.GONE);

		tv_save50.setVisibility(View.VISIBLE);
		tv_save50.setTextColor(mSaveColorGreen);
		tv_save50_number.setTextColor(mSaveColorGreen);
	}

	/**
	 * Applies the colour to each element in iteration order; an empty collection does nothing, and
	 * a non-TextView element throws ClassCastException.
	 */
	public void setTextViewsColor(Collection c, int color) {
		Iterator iterator = c.iterator();
		while (iterator.hasNext()) {
			TextView tv = (TextView) iterator.next();
			tv.setTextColor(color);
		}
	}

	/**
	 * Same walk as setTextViewsColor, but each element needs only to be a View.
	 */
	public void setViewsVisibility(Collection c, int visibility) {
		Iterator iterator = c.iterator();
		while (iterator.hasNext()) {
			View view = (View) iterator.next();
			view.setVisibility(visibility);
		}
	}

	/**
	 * Redeclaring the three SeekBar callbacks adds no methods, so any implementation can be passed
	 * wherever SeekBar.OnSeekBarChangeListener is expected.
	 */
	public interface MyOnSeekBarChangeListener extends SeekBar.OnSeekBarChangeListener {

		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser);

		public void onStartTrackingTouch(SeekBar seekBar);

		public void onStopTrackingTouch(SeekBar seekBar);
	}
}
