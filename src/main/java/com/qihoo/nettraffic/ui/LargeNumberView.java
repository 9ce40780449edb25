/*
 * Shows a short number string as a row of six image digits inflated from a layout, with one
 * ImageView per character. setNumberString maps digits and the dot to drawables and hides the
 * unused views.
 */
package com.qihoo.nettraffic.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class LargeNumberView extends LinearLayout {
    // Drawables for the digits 0 to 9.
    private static final int[] digitDrawables = {
            2130837767,
            2130837768,
            2130837769,
            2130837770,
            2130837771,
            2130837772,
            2130837773,
            2130837774,
            2130837775,
            2130837776,
    };
    /**
     * Filled in layout order from digit_1 to digit_6, so index i shows character i.
     */
    ArrayList digitViews = new ArrayList<ImageView>();

    public LargeNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.inflate(context, R.layout.large_number_view, this);
        ImageView imageView;
        imageView = (ImageView)findViewById(R.id.digit_1);
        digitViews.add(imageView);
        imageView = (ImageView)findViewById(R.id.digit_2);
        digitViews.add(imageView);
        imageView = (ImageView)findViewById(R.id.digit_3);
        digitViews.add(imageView);
        imageView = (ImageView)findViewById(R.id.digit_4);
        digitViews.add(imageView);
        imageView = (ImageView)findViewById(R.id.digit_5);
        digitViews.add(imageView);
        imageView = (ImageView)findViewById(R.id.digit_6);
        digitViews.add(imageView);
    }

    public void setNumberString(String str) {
        // Null or empty input shows "0.0". Only the first six characters are drawn; for "12.5",
        // views 0 to 3 show 1, 2, the dot and 5, and views 4 and 5 are hidden.
        if(TextUtils.isEmpty(str)) str = "0.0";
        int i;
        for(i = 0; i < str.length() && i < digitViews.size(); i++) {
            ((ImageView)digitViews.get(i)).setVisibility(VISIBLE);
            int ch = str.charAt(i);
            // ch - '0' turns a digit character into its array index; for example, '7' gives 7.
            if(ch >= '0' && ch <= '9') {
                ((ImageView)digitViews.get(i)).setImageDrawable(getContext().getResources().getDrawable(digitDrawables[ch - '0']));
            } else if(ch == '.') {
                ((ImageView)digitViews.get(i)).setImageDrawable(getContext().getResources().getDrawable(2130837777));
            }
        }
        // Continues from where the first loop stopped and hides the leftover views, so a shorter
        // string does not keep old digits.
        for(; i < digitViews.size(); i++) {
            ((ImageView)digitViews.get(i)).setVisibility(GONE);
        }
    }
}
