/*
 * Stand-in for achartengine's look of one series (a renderer, not rebuilt here; see GraphicalView):
 * the stand-in draws nothing, so the look is not kept.
 */
package org.achartengine.renderer;

import android.graphics.Paint;

public class SimpleSeriesRenderer {

    public void setColor(int color) {
    }

    public void setChartValuesTextAlign(Paint.Align align) {
    }

    public void setChartValuesTextSize(float size) {
    }

    public void setDisplayChartValues(boolean display) {
    }
}
