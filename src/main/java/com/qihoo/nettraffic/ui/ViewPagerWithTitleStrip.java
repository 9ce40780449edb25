/*
 * Combines a row of clickable title tabs and a sliding indicator with a ViewPager.
 * setViewPagerAdapter must be called first: it checks that the title count matches the adapter,
 * builds one tab per title, installs the adapter, and registers this view as the pager's listener.
 * It also sizes the indicator, or hides it when there is only one page. Page changes come back
 * through onPageScrollStateChanged and onPageSelected, which slide the indicator, swap the tab
 * colours, and forward each event to an optional outside listener. Tab clicks go the other way,
 * scrolling the pager to the clicked tab's index.
 */
package com.qihoo.nettraffic.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.TitleStripTab;

/**
 * 标题条与view pager结合封装
 */
public class ViewPagerWithTitleStrip extends LinearLayout implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private static final String TAG = ViewPagerWithTitleStrip.class.getSimpleName();

    private LinearLayout tabContainer;
    private ViewGroup indicatorLayout;
    private ViewPager viewPager;

    private ArrayList tabs = new ArrayList();
    private int pageCount;
    private int itemWidth;
    private ImageView indicator; // 指示箭头
    private ViewPager.OnPageChangeListener pageListener;

    private int currentPage;
    private int selectedColor;
    private int normalColor;

    public ViewPagerWithTitleStrip(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 布局资源
        inflate(context, R.layout.view_pager_with_title_strip, this);

        tabContainer = (LinearLayout) findViewById(R.id.top_textview_layout);
        indicatorLayout = (ViewGroup) findViewById(R.id.top_layout);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        indicator = (ImageView) findViewById(R.id.top_strip);

        // These two colour resources give the title text colours for the selected and the
        // unselected tabs.
        selectedColor = getResources().getColor(2131099676);
        normalColor = getResources().getColor(2131099673);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageListener = listener;
    }

    public void setViewPagerAdapter(FragmentPagerAdapter adapter, List fragmentNameList) {
        if (adapter.getCount() != fragmentNameList.size()) {
            throw new IllegalArgumentException("item title number doesn't match");
        }
        pageCount = fragmentNameList.size();

        // Tabs are built before the adapter is installed, so the tab list already matches the
        // pages when the first page events arrive.
        addTabs(fragmentNameList);

        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(this);

        if (pageCount > 1) {
            updateIndicatorWidth();
        } else {
            indicatorLayout.setVisibility(GONE);
        }
    }

    /**
     * 动态修改指示下标宽度
     */
    private void updateIndicatorWidth() {
        Bitmap indicaBitmap = BitmapFactory.decodeResource(getResources(), 2130837518);
        itemWidth = indicaBitmap.getWidth();

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        // The final indicator width is the screen width divided by the page count, for example
        // 1080 / 3 = 360, and it overrides the bitmap width read just above. animateIndicator uses
        // the same value as its step size.
        itemWidth = dm.widthPixels / pageCount;
        ViewGroup.LayoutParams params = indicator.getLayoutParams();
        params.width = itemWidth;
        indicator.requestLayout();
    }

    /**
     * 根据标题列表重建标题条，每个标题对应一页
     */
    private void addTabs(List fragmentNameList) {
        // Rebuilding clears both the views and the tab list, so calling setViewPagerAdapter again
        // leaves no stale tabs.
        if (tabContainer.getChildCount() > 0) {
            tabContainer.removeAllViews();
        }
        tabs.clear();

        for (int i = 0; i < fragmentNameList.size(); i++) {
            TextView titleView = new TextView(getContext());
            titleView.setText((CharSequence) fragmentNameList.get(i));

            TitleStripTab tab = new TitleStripTab(this, i, titleView);
            // The tag carries the tab and its index; onClick relies on the tag to find which page
            // to open.
            titleView.setTag(tab);
            tabs.add(tab);

            titleView.setGravity(Gravity.CENTER);
            if (i == 0) {
                titleView.setTextColor(selectedColor);
            } else {
                titleView.setTextColor(normalColor);
            }

            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // A weight of 1 on every title splits the strip into equal shares, matching the equal
            // indicator steps.
            titleView.setLayoutParams(new LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT, 1));
            titleView.setOnClickListener(this);
            tabContainer.addView(titleView);
        }
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        viewPager.setCurrentItem(item, smoothScroll);
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            // Recording the page when dragging starts lets onPageSelected know which page the
            // swipe left.
            currentPage = viewPager.getCurrentItem();
        }
        if (pageListener != null) {
            pageListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pageListener != null) {
            pageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }



    @Override
    public void onPageSelected(int position) {
        // currentPage is updated only after animating, so animateIndicator still sees the previous
        // page as its starting point.
        if (currentPage != position) {
            animateIndicator(currentPage, position);
        }
        if (pageListener != null) {
            pageListener.onPageSelected(position);
        }
        currentPage = position;
    }

    /**
     * 移动指示条并切换标题颜色
     */
    private void animateIndicator(int oldPage, int newPage) {
        // The indicator slides by whole tab widths. For example, with itemWidth 360, going from
        // page 0 to page 2 animates translationX from 0 to 720 in 100 ms.
        ObjectAnimator oa = ObjectAnimator.ofFloat(indicator, "translationX",
                currentPage * itemWidth, itemWidth * newPage);
        oa.setDuration(100);
        oa.start();

        TitleStripTab tab = (TitleStripTab)tabs.get(oldPage);
        tab.titleView.setTextColor(normalColor);
        tab = (TitleStripTab) tabs.get(newPage);
        tab.titleView.setTextColor(selectedColor);
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() instanceof TitleStripTab) {
            TitleStripTab tab = (TitleStripTab) v.getTag();
            // Smooth scrolling the pager triggers onPageSelected, which moves the indicator and
            // updates the colours, so the click handler does not do that itself.
            viewPager.setCurrentItem(tab.index, true);
        }
    }
}
