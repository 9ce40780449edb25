/*
 * Stand-in for achartengine's point shapes (a renderer, not rebuilt here; see GraphicalView).
 */
package org.achartengine.chart;

public enum PointStyle {
    SQUARE
}
