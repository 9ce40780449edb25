/*
 * Loading animation contract: visibility and a text set by resource id.
 */
package com.qihoo360.plugins.main;

public interface ICommonLoadingAnim {
    void setVisibility(int view);

    void setText(int resId);
}
