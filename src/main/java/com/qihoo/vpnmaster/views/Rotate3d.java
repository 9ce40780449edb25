package com.qihoo.vpnmaster.views;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns a view about its vertical axis through (centerX, centerY) from one angle to another,
 * pushed back by depthZ (at the end when reverse, else at the start).
 */
public class Rotate3d extends Animation {
    private final float from, to, centerX, centerY, depthZ;
    private final boolean reverse;
    private final Camera camera = new Camera();

    public Rotate3d(float from, float to, float centerX, float centerY, float depthZ, boolean reverse) {
        this.from = from;
        this.to = to;
        this.centerX = centerX;
        this.centerY = centerY;
        this.depthZ = depthZ;
        this.reverse = reverse;
    }

    @Override
    protected void applyTransformation(float t, Transformation transformation) {
        Matrix matrix = transformation.getMatrix();
        camera.save();
        camera.translate(0, 0, depthZ * (reverse ? t : 1 - t));
        camera.rotateY(from + (to - from) * t);
        camera.getMatrix(matrix);
        camera.restore();
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
