/*
 * Stand-in for achartengine's look of a chart (a renderer, not rebuilt here; see GraphicalView):
 * it keeps the series' renderers; the stand-in draws nothing, so the rest of the look is not kept.
 */
package org.achartengine.renderer;

import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

public class XYMultipleSeriesRenderer {

    private final List<SimpleSeriesRenderer> renderers = new ArrayList<SimpleSeriesRenderer>();

    public void addSeriesRenderer(SimpleSeriesRenderer renderer) {
        renderers.add(renderer);
    }

    public int getSeriesRendererCount() {
        return renderers.size();
    }

    public SimpleSeriesRenderer getSeriesRendererAt(int index) {
        return renderers.get(index);
    }

    public void setXLabels(int count) {
    }

    public void setYLabels(int count) {
    }

    public void setXAxisMax(double max) {
    }

    public void setAxesColor(int color) {
    }

    public void setXLabelsAlign(Paint.Align align) {
    }

    public void setYLabelsAlign(Paint.Align align) {
    }

    public void setShowGrid(boolean show) {
    }

    public void setShowAxes(boolean show) {
    }

    public void setBarSpacing(double spacing) {
    }

    public void setInScroll(boolean inScroll) {
    }

    public void setPanEnabled(boolean x, boolean y) {
    }

    public void setPanLimits(double[] limits) {
    }

    public void setClickEnabled(boolean enabled) {
    }

    public void setBarWidth(float width) {
    }

    public void setXLabelsColor(int color) {
    }

    public void setYLabelsColor(int axis, int color) {
    }

    public void setLabelsTextSize(float size) {
    }

    public void setShowLegend(boolean show) {
    }

    public void setLegendTextSize(float size) {
    }

    public void setRange(double[] range) {
    }

    public void setMarginsColor(int color) {
    }

    public void setMargins(int[] margins) {
    }
}
