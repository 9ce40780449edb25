/*
 * Draws a speed gauge by stacking four painter layers (arc, scale, needle, text) on one View and
 * forwarding the view's lifecycle to them. The constructor builds and inits the layers. The first
 * pre-draw pass records the laid-out size and calls isReady on each layer. onDraw paints the
 * layers in list order, and detaching releases them. setSpeed maps a byte value to a needle angle,
 * animates the needle there, and splits the formatted value into number and unit text for the text
 * layer.
 */
package com.qihoo.nettraffic.ui.component;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.SpeedPanelArcPainter;
import unnamed.SpeedPanelNeedlePainter;
import unnamed.SpeedPanelScalePainter;
import unnamed.SpeedPanelTextPainter;
import unnamed.TrafficUtils;
import unnamed.ViewLayer;

public class SpeedPanelView extends View implements ViewTreeObserver.OnPreDrawListener{
    private int width;
    private int height;
    private ArrayList layers;
    private SpeedPanelNeedlePainter speedGauge;
    private SpeedPanelTextPainter speedTextLayer;

    /**
     * Returns the width recorded in onPreDraw, which is 0 before the first pre-draw pass;
     * getPanelHeight behaves the same for height.
     */
    public static int getPanelWidth(SpeedPanelView view) {
        return view.width;
    }

    public static int getPanelHeight(SpeedPanelView view) {
        return view.height;
    }

    public SpeedPanelView(Context context) {
        this(context, null);
    }

    public SpeedPanelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpeedPanelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.width = 0;
        this.height = 0;
        this.layers = null;
        this.speedGauge = null;
        this.speedTextLayer = null;
        this.initLayers(context);
    }

    /**
     * List order is paint order, so each later layer is drawn over the earlier ones: the needle
     * over the scale and the text over everything. Registering the pre-draw listener here makes
     * onPreDraw run before the first frame is drawn.
     */
    private void initLayers(Context context) {
        this.getViewTreeObserver().addOnPreDrawListener(this);
        this.layers = new ArrayList();
        SpeedPanelArcPainter arcLayer = new SpeedPanelArcPainter(this, null);
        this.layers.add(arcLayer);
        SpeedPanelScalePainter scaleLayer = new SpeedPanelScalePainter(this, null);
        this.layers.add(scaleLayer);
        this.speedGauge = new SpeedPanelNeedlePainter(this, null);
        this.layers.add(this.speedGauge);
        this.speedTextLayer = new SpeedPanelTextPainter(this, null);
        this.layers.add(this.speedTextLayer);
        Iterator iterator = this.layers.iterator();

        while(iterator.hasNext()) {
            ViewLayer layer = (ViewLayer)iterator.next();
            layer.init(context);
        }

    }

    /**
     * Runs only once, because the listener removes itself after reading the size, so later size
     * changes are not recorded. Returning true lets the pending frame go ahead and draw.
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
     * Uses a piecewise-linear scale. The bands 0–128 KiB, 128–256 KiB, 256–512 KiB, 512 KiB–1 MiB
     * and 1–5 MiB get 45 degrees each, 5–10 MiB gets 30, and 10–100 MiB gets 15, with anything
     * above capped at 270. For example, 393216 falls in the third band: 90 + 131072/262144 × 45 =
     * 112.5 degrees. A negative value falls in the first band and gives a negative angle.
     */
    public void setSpeed(float speedB, long animationTime) {
        float needleDegree = 45.0F;
        if(speedB <= 131072.0F) {
            needleDegree = speedB / 131072.0F * 45.0F;
        } else if(speedB <= 262144.0F) {
            // needleDegree still holds its starting value of 45 here, so this adds the band's
            // share of 45 on top of it.
            needleDegree += (speedB - 131072.0F) / 131072.0F * 45.0F;
        } else if(speedB <= 524288.0F) {
            needleDegree = 90.0F + (speedB - 262144.0F) / 262144.0F * 45.0F;
        } else if(speedB <= 1048576.0F) {
            needleDegree = 135.0F + (speedB - 524288.0F) / 524288.0F * 45.0F;
        } else if(speedB <= 5242880.0F) {
            needleDegree = 180.0F + (speedB - 1048576.0F) / 4194304.0F * 45.0F;
        } else if(speedB <= 10485760.0F) {
            needleDegree = 225.0F + (speedB - 5242880.0F) / 5242880.0F * 30.0F;
        } else if(speedB <= 104857600.0F) {
            // The divisor is 104857600 − 10485760, which is the width of this last band.
            needleDegree = 255.0F + (speedB - 10485760.0F) / 9.4371843E7F * 15.0F;
        } else {
            needleDegree = 270.0F;
        }

        this.speedGauge.animateTo(needleDegree, animationTime);
        String speedStr = TrafficUtils.formatSpeed(speedB);
        // The last three characters of the formatted string become the unit and the rest become
        // the number. A result shorter than three characters makes substring throw.
        SpeedPanelTextPainter.setSpeedText(this.speedTextLayer, speedStr.substring(0, speedStr.length() - 3));
        SpeedPanelTextPainter.setUnitText(this.speedTextLayer, speedStr.substring(speedStr.length() - 3, speedStr.length()));
        this.invalidate();
    }
}
