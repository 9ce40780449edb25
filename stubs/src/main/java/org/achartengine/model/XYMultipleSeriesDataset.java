/*
 * Stand-in for achartengine's data of a chart (a renderer, not rebuilt here; see GraphicalView):
 * the stand-in draws nothing, so the series are not kept.
 */
package org.achartengine.model;

public class XYMultipleSeriesDataset {

    public void addSeries(XYSeries series) {
    }
}
