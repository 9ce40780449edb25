/*
 * Starts a 500 ms Rotate3d animation pivoted at the view's center and hands a
 * RotationAnimationListener the position and view.
 */
package com.qihoo.vpnmaster.utils;

import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.qihoo.vpnmaster.views.Rotate3d;

import unnamed.RotationAnimationListener;

public class OverTurnAnim {

    public static void applyRotation(int position, float start, float end,
                                     View view) {
        // Float division keeps half pixels: a 201x100 view pivots at (100.5, 50).
        float centerX = view.getWidth() / 2.0f;
        float centerY = view.getHeight() / 2.0f;

        Rotate3d rotation = new Rotate3d(start, end, centerX, centerY, 50.0f,
                true);
        rotation.setDuration(500);
        // fillAfter keeps the view in its end-of-rotation state after the animation stops.
        rotation.setFillAfter(true);
        rotation.setInterpolator(new AccelerateInterpolator());
        rotation.setAnimationListener(new RotationAnimationListener(position, view, null));

        view.startAnimation(rotation);
    }
}
