/*
 * Draws a thin grey line as the layout's only child, sized by refreshView from the
 * common_divider_width dimension and the layout's orientation.
 */
package com.qihoo360.mobilesafe.ui.common.divider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import unnamed.DimenRes;
import unnamed.ResColor;

public class CommonDivider1 extends CustomDivider {

	public CommonDivider1(Context context) {
		super(context);
		refreshView();
	}

	public CommonDivider1(Context context, int orientation) {
		super(context, orientation);
		refreshView();
	}

	public CommonDivider1(Context context, AttributeSet attrs) {
		super(context, attrs);
		refreshView();
	}

	protected void refreshView() {
		// Clearing the children first keeps repeated calls from stacking dividers.
		removeAllViews();

		int orient = getOrientation();
		LinearLayout.LayoutParams params = null;
		int height = (int) getResources().getDimension(unnamed.DimenRes.common_divider_width);
		// A HORIZONTAL layout gets a line that fills the width and is the dimension tall, and a
		// VERTICAL one the reverse. For example, a dimension of 1.5px is cast to 1, giving
		// MATCH_PARENT x 1 or 1 x MATCH_PARENT.
		if (orient == LinearLayout.HORIZONTAL) {
			params = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, height);
		} else if (orient == LinearLayout.VERTICAL) {
			params = new LinearLayout.LayoutParams(height,
					ViewGroup.LayoutParams.MATCH_PARENT);
		}

		View divider = new View(getContext());
		divider.setBackgroundColor(getResources().getColor(unnamed.ResColor.common_grey_color1));
		divider.setLayoutParams(params);
		addView(divider);
	}
}
