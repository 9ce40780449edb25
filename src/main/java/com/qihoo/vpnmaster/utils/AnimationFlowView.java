package com.qihoo.vpnmaster.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The saving screen's flow animation view; the screen holds it but calls none of its members.
 */
public class AnimationFlowView extends View {
    public AnimationFlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
