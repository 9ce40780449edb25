/*
 * Implements a two-state switch drawn as a Button, where a click on itself flips the checked flag.
 * Every change of checked state, enabled state or style type goes through updateAppearance, which
 * picks the background for the current style, mirrors the padding and shows textOn or textOff. The
 * listener hears only real changes made through setChecked. The XML constructor reads the checked
 * attribute before initView, so the first rendering already matches it.
 */
package com.qihoo360.mobilesafe.ui.common.checkbox;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;

import com.qihoo360.mobilesafe.ui.common.other.CommonUIUtils;

import unnamed.DimenRes;
import unnamed.DrawableRes;
import unnamed.ResColor;

public final class CommonSwitchCheckBox extends Button implements
		View.OnClickListener, ICustomCheckBox {

	/**
	 * Starts false unless the XML "checked" attribute is exactly "true"; no listener is registered
	 * at that point, so the initial value never triggers a callback.
	 */
	private boolean checked;

	private CharSequence textOn;
	private CharSequence textOff;

	private int checkedEnabledBackground;
	private int uncheckedEnabledBackground;
	private int checkedDisabledBackground;
	private int uncheckedDisabledBackground;

	/* listener */
	private OnCheckChangedListener checkChangedListener;

	/**
	 * Must be TYPE_GREEN_GREY or TYPE_GREEN_RED; any other value makes loadBackgroundResources
	 * throw the next time the appearance is refreshed.
	 */
	private int styleType = TYPE_GREEN_GREY;

	public static final int TYPE_GREEN_GREY = 1;
	public static final int TYPE_GREEN_RED = 2;

	public CommonSwitchCheckBox(Context context) {
		super(context);
		initView();
	}

	public CommonSwitchCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);

		// 选中状态
		String value = CommonUIUtils.getValueFromAttrs(context, attrs, "checked");
		if (!TextUtils.isEmpty(value) && value.equals("true"))
			checked = true;

		initView();
	}

	private void initView() {
		setTextColor(getContext().getResources().getColor(ResColor.common_font_color_7));
		setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(DimenRes.common_font_size_f));
		// The view registers itself as its own click listener, so onClick toggles the state.
		setOnClickListener(this);

		updateAppearance();
	}

	/**
	 * Takes effect immediately; an unknown type is stored first, and then updateAppearance throws
	 * IllegalArgumentException.
	 */
	public void setType(int type) {
		styleType = type;
		updateAppearance();
	}

	public void setTextOn(int resId) {
		setTextOn(getContext().getString(resId));
	}

	public void setTextOff(int resId) {
		setTextOff(getContext().getString(resId));
	}

	/**
	 * Changes the visible text only while the switch is on; otherwise the new value appears at the
	 * next switch to on.
	 */
	public void setTextOn(CharSequence text) {
		textOn = text;
		if (checked)
			setText(textOn);
	}

	public void setTextOff(CharSequence text) {
		textOff = text;
		if (!checked)
			setText(textOff);
	}

	public void setChecked(boolean checked) {
		// A value equal to the current one is ignored, so repeated calls neither redraw nor
		// notify.
		if (this.checked != checked) {
			this.checked = checked;
			updateAppearance();
			if (checkChangedListener != null)
				checkChangedListener.onCheckChanged(this, this.checked);
		}
	}

	public boolean isChecked() {
		return checked;
	}

	private void updateAppearance() {
		loadBackgroundResources();
		// The padding swaps sides with the state: checked puts 6dp on the left and 28dp on the
		// right, and unchecked does the reverse.
		int paddingSmall = CommonUIUtils.dip2px(getContext(), 6);
		int paddingBig = CommonUIUtils.dip2px(getContext(), 28);
		if (checked) {
			setBackgroundResource(isEnabled() ? checkedEnabledBackground : checkedDisabledBackground);
			setPadding(paddingSmall, 0, paddingBig, 0);
			setText(textOn);
		} else {
			setBackgroundResource(isEnabled() ? uncheckedEnabledBackground
					: uncheckedDisabledBackground);
			setPadding(paddingBig, 0, paddingSmall, 0);
			setText(textOff);
		}
	}

	private void loadBackgroundResources() {
		switch (styleType) {
			case TYPE_GREEN_GREY:
				checkedEnabledBackground = unnamed.DrawableRes.common_switch_green_enable_new;
				uncheckedEnabledBackground = unnamed.DrawableRes.common_switch_gray_enable_new;
				checkedDisabledBackground = unnamed.DrawableRes.common_switch_green_enable_new;
				uncheckedDisabledBackground = unnamed.DrawableRes.common_switch_gray_enable_new;
				break;
			case TYPE_GREEN_RED:
				checkedEnabledBackground = unnamed.DrawableRes.common_switch_green_enable_new;
				uncheckedEnabledBackground = unnamed.DrawableRes.common_switch_gray_enable_new;
				checkedDisabledBackground = unnamed.DrawableRes.common_switch_green_enable_new;
				uncheckedDisabledBackground = unnamed.DrawableRes.common_switch_gray_enable_new;
				break;
			default:
				throw new IllegalArgumentException("wrong type");
		}
	}

	public void toggle() {
		setChecked(!checked);
	}

	public void setOnCheckedChangedListener(OnCheckChangedListener listener) {
		checkChangedListener = listener;
	}

	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		updateAppearance();
	}

	public void onClick(View v) {
		if (v == this) {
			toggle();
		}
	}
}
