/*
 * Tab strip contract tied to a support ViewPager: set titles from a raw List, attach the pager and
 * a page change listener, and reach the slider line views.
 */
package com.qihoo360.plugins.main;

import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public interface ICommonTabViewPager {
    android.view.View getSliderLine();

    android.view.View getSliderBottomLine();

    void setTitles(final List titles);

    void setViewPager(ViewPager viewPager);

    void setOnPageChangedListener(ViewPager.OnPageChangeListener onPageChangeListener);
}
