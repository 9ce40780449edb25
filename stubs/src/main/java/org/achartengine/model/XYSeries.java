/*
 * Stand-in for achartengine's series of points (a renderer, not rebuilt here; see GraphicalView):
 * the stand-in draws nothing, so the points are not kept.
 */
package org.achartengine.model;

public class XYSeries {

    public XYSeries(String title) {
    }

    public void add(double x, double y) {
    }
}
