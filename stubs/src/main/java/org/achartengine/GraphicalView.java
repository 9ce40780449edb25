/*
 * Stand-in for the chart library achartengine (a renderer, served by no registry, not rebuilt
 * here): the view that a chart is shown in. It draws nothing.
 */
package org.achartengine;

import android.content.Context;
import android.view.View;

import org.achartengine.chart.BarChart;

public class GraphicalView extends View {

    public GraphicalView(Context context, BarChart chart) {
        super(context);
    }
}
