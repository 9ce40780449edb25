/*
 * Styles an EditText with shared colors, background and horizontal padding, and uses the common
 * font size unless the XML sets textSize. initView first sets the height to 64dp, and
 * onAttachedToWindow replaces it with 45dp once the view is attached.
 */
package com.qihoo360.mobilesafe.ui.common.edittext;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.EditText;

import com.qihoo360.mobilesafe.ui.common.other.CommonUIUtils;

import unnamed.DimenRes;
import unnamed.DrawableRes;
import unnamed.ResColor;

public class CommonEditText1 extends EditText {
	private boolean hasCustomTextSize;

	public CommonEditText1(Context context) {
		super(context);
		initView();
	}

	public CommonEditText1(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Only the attribute name is checked, so any textSize value, in any unit, keeps the size
		// given in layout.
		if (attrs != null) {
			final int count = attrs.getAttributeCount();
			for (int i = 0; i < count; i++) {
				String attrName = attrs.getAttributeName(i);
				if (!TextUtils.isEmpty(attrName)) {
					if (attrName.equals("textSize"))
						hasCustomTextSize = true;
				}
			}
		}

		initView();
	}

	private void initView() {
		setTextColor(getContext().getResources().getColor(
				ResColor.common_font_color_2));
		setHintTextColor(getContext().getResources().getColor(
				ResColor.common_font_color_4));
		if (!hasCustomTextSize) {
			setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext()
					.getResources().getDimension(DimenRes.common_font_size_d));
		}
		setBackgroundResource(unnamed.DrawableRes.common_edittext_1);
		// These params are set before the view has a parent, so a parent that adds the view with
		// its own params replaces them.
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				CommonUIUtils.dip2px(getContext(), 64)));
		int padding = CommonUIUtils.dip2px(getContext(), 12);
		setPadding(padding, 0, padding, 0);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		ViewGroup.LayoutParams params = getLayoutParams();
		// Changes only the height of whatever params are in place at attach time, keeping their
		// type and width.
		params.height = CommonUIUtils.dip2px(getContext(), 45);
		setLayoutParams(params);
	}

}
