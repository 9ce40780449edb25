/*
 * Draws a circular traffic display from three painter layers (inner ring, outer progress, center
 * text) and turns taps inside the circle into clicks. The constructor builds and inits the layers.
 * They are told the laid-out size once in the first pre-draw pass, painted in list order by
 * onDraw, and released on detach. setData stores the state to display and requests a redraw. The
 * static getters expose that state and the recorded size.
 */
package com.qihoo.nettraffic.ui.component;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.DimenRes;
import unnamed.TrafficCircleInnerPainter;
import unnamed.TrafficCircleOuterPainter;
import unnamed.TrafficCircleState;
import unnamed.TrafficCircleTextPainter;
import unnamed.ViewLayer;

public class TrafficCircle extends View implements ViewTreeObserver.OnPreDrawListener {
    private int width;
    private int height;
    private ArrayList layers;
    private TrafficCircleInnerPainter ringLayer;
    private TrafficCircleTextPainter centerLayer;
    private TrafficCircleOuterPainter progressLayer;
    private TrafficCircleState data;
    private float radius;
    private boolean pressed;

    public TrafficCircle(Context context) {
        this(context, null);
    }

    public TrafficCircle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrafficCircle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.pressed = false;
        this.width = 0;
        this.height = 0;
        this.layers = null;
        this.ringLayer = null;
        this.centerLayer = null;
        this.progressLayer = null;
        this.data = null;
        this.radius = 0F;
        this.initLayers(context);
    }

    /**
     * The hit radius comes from a dimension resource that getDimension has already converted to
     * pixels. It does not depend on the view's measured size.
     */
    private void initLayers(Context context) {
        this.getViewTreeObserver().addOnPreDrawListener(this);
        this.radius = getResources().getDimension(DimenRes.nettraffic_traffic_circle_radius);
        this.layers = new ArrayList();
        this.ringLayer = new TrafficCircleInnerPainter(this, null);
        this.layers.add(ringLayer);
        this.progressLayer = new TrafficCircleOuterPainter(this, null);
        this.layers.add(progressLayer);
        this.centerLayer = new TrafficCircleTextPainter(this, null);
        this.layers.add(this.centerLayer);
        Iterator iterator = this.layers.iterator();

        while(iterator.hasNext()) {
            ViewLayer layer = (ViewLayer)iterator.next();
            layer.init(context);
        }
    }

    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Runs once and then unregisters itself. Width and height keep their first laid-out values,
     * and isInside uses those values for the circle's center.
     */
    public boolean onPreDraw() {
        this.width = this.getWidth();
        this.height = this.getHeight();
        Iterator iterator = this.layers.iterator();
        while(iterator.hasNext()) {
            ViewLayer layer = (ViewLayer)iterator.next();
            layer.isReady();
        }

        this.getViewTreeObserver().removeOnPreDrawListener(this);
        return true;
    }

    protected void onDraw(Canvas canvas) {
        Iterator iterator = this.layers.iterator();
        while(iterator.hasNext()) {
            ViewLayer layer = (ViewLayer)iterator.next();
            layer.draw(canvas);
        }

    }

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Iterator iterator = this.layers.iterator();
        while(iterator.hasNext()) {
            ViewLayer layer = (ViewLayer)iterator.next();
            layer.release();
        }
    }

    /**
     * Tests whether a point lies in the circle around the view center by comparing squared
     * distances, so no square root is needed. Points exactly on the edge count as inside. The
     * center uses integer halves, so a width of 301 puts it at 150. Example: in a 300×300 view
     * with radius 100, a touch at (200,150) gives 2500 ≤ 10000, so it is inside.
     */
    private boolean isInside(float x, float y) {
        return (x - this.width / 2) * (x - this.width / 2) + (y - this.height / 2) * (y - this.height / 2) > this.radius * this.radius?false:true;
    }

    /**
     * A click needs both the DOWN and the UP to land inside the circle, and moves in between are
     * ignored. A cancel clears the pressed flag so a following UP cannot click. Every event
     * returns true and is consumed here.
     */
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();
        boolean isInside;
        switch(action) {
            case MotionEvent.ACTION_DOWN:
                this.pressed = this.isInside(x, y);
                break;
            case MotionEvent.ACTION_UP:
                isInside = this.isInside(x, y);
                if(this.pressed && isInside) {
                    this.performClick();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                this.pressed = false;
        }

        return true;
    }

    /**
     * Accepts null. invalidate schedules a new onDraw pass over all layers.
     */
    public void setData(TrafficCircleState _data) {
        this.data = _data;
        this.invalidate();
    }

    public static int getCircleHeight(TrafficCircle circle) {
        return circle.height;
    }

    public static int getCircleWidth(TrafficCircle circle) {
        return circle.width;
    }

    public static TrafficCircleState getData(TrafficCircle circle) {
        return circle.data;
    }

}
