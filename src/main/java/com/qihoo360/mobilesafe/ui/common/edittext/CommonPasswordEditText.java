/*
 * Adds a show/hide toggle to the inherited compound field, and the field starts masked. The right
 * image's selected flag records whether the password is visible, and clicking the image calls
 * showPassword with the opposite value.
 */
package com.qihoo360.mobilesafe.ui.common.edittext;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.util.AttributeSet;

import unnamed.DrawableRes;

public class CommonPasswordEditText extends CustomEditText {

	public CommonPasswordEditText(Context context) {
		super(context);
		initIcons();
	}

	public CommonPasswordEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initIcons();
	}

	private void initIcons() {
		mImgLeft.setImageResource(unnamed.DrawableRes.common_icon17);
		mImgRight.setImageResource(unnamed.DrawableRes.common_edit_psw_eye);
		mEditText.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_PASSWORD);
	}

	public void showPassword(boolean bshow) {
		if (bshow) {
			mEditText
					.setInputType(InputType.TYPE_CLASS_TEXT
							| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			// The cursor is placed at the end of the text after the input type changes, in both
			// branches.
			Editable etext = mEditText.getEditableText();
			if (etext != null) {
				Selection.setSelection(etext, etext.length());
			}
		} else {
			mEditText.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_PASSWORD);
			Editable etext = mEditText.getEditableText();
			if (etext != null) {
				Selection.setSelection(etext, etext.length());
			}
		}

		// Keeps the icon's state in step with the visibility, so the next click flips it the right
		// way.
		mImgRight.setSelected(bshow);
	}

	@Override
	protected void onRightImgClick() {
		showPassword(!mImgRight.isSelected());
	}

}
