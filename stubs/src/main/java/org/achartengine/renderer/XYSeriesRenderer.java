/*
 * Stand-in for achartengine's look of one x/y series (a renderer, not rebuilt here; see
 * GraphicalView).
 */
package org.achartengine.renderer;

import org.achartengine.chart.PointStyle;

public class XYSeriesRenderer extends SimpleSeriesRenderer {

    public void setPointStyle(PointStyle style) {
    }
}
