/*
 * An ExpandableListView that draws a pinned group header over its rows. On every scroll and
 * layout, the first visible flat position is turned into a group and child position.
 * configureHeaderView asks the adapter for a header state, then sets the header's offset, alpha
 * and visibility, and dispatchDraw paints it above the rows. Expansion is tracked in the adapter
 * as a click status (0 collapsed, 1 expanded), which is toggled both by ordinary group clicks and
 * by taps on the pinned header in onTouchEvent. setAdapter must be given a
 * FlowAndWifiTimeStampInfoAdapter, and setOnScrollTopListener must be called before scrolling
 * first stops, since that listener is invoked without a null check.
 */
package com.qihoo.vpnmaster.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.qihoo.vpnmaster.adapter.FlowAndWifiTimeStampInfoAdapter;

public class ManagementListView extends ExpandableListView implements AbsListView.OnScrollListener,
		ExpandableListView.OnGroupClickListener {

	/**
	 * Full opacity; passed to configureIHeader when the header is not being pushed up.
	 */
	private static final int MAX_ALPHA = 255;
	private FlowAndWifiTimeStampInfoAdapter mAdapter;
	private View mHeaderView;
	/**
	 * Set by configureHeaderView; when true, dispatchDraw paints the header and onTouchEvent
	 * intercepts touches in its area.
	 */
	private boolean mHeaderViewVisible;

	/**
	 * Header width and height come from onMeasure; they are used as the touch hit area and as the
	 * layout bounds.
	 */
	private int mHeaderViewWidth;

	private int mHeaderViewHeight;

	/**
	 * Last header state seen by onLayout; -1 matches no state, so the first layout always
	 * positions the header.
	 */
	private int mOldState = -1;

	public ManagementListView(Context context, AttributeSet attrs, int defStyleRes) {
		super(context, attrs, defStyleRes);
		registerListener();
	}

	public ManagementListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		registerListener();
	}

	public ManagementListView(Context context) {
		super(context);
		registerListener();
	}

	/**
	 * 设置顶部固定条目
	 * 
	 * @param view
	 */
	public void setHeaderView(View view) {
		mHeaderView = view;

		if (mHeaderView != null) {
			mHeaderView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

			// A 100 px fading edge is set only when a header is supplied.
			setFadingEdgeLength(100);
		}

		// Requests a new layout so onMeasure measures the new header before it is laid out.
		requestLayout();
	}

	private void registerListener() {
		/**
		 * 注册滚动监听
		 */

		setOnScrollListener(this);
		setOnGroupClickListener(this);

	}

	private OnScrollTopListener onScrollTopListener;

	private void headerViewClick() {
		// The flat adapter position is converted to a packed position before the group index is
		// extracted.
		long firstVisiblePosition = getExpandableListPosition(getFirstVisiblePosition());
		int groupPostion = getPackedPositionGroup(firstVisiblePosition);
		// Status 1 means expanded, so the tap collapses the group; any other value expands it.
		// setSelectedGroup then scrolls that group to the top.
		if (mAdapter.getGroupClickStatus(groupPostion) == 1) {
			collapseGroup(groupPostion);
			mAdapter.setGroupClickStatus(groupPostion, 0);
		} else {
			expandGroup(groupPostion);
			mAdapter.setGroupClickStatus(groupPostion, 1);
		}
		setSelectedGroup(groupPostion);
	}

	private float mDownX;

	private float mDownY;

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mHeaderViewVisible) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mDownX = ev.getX();
				mDownY = ev.getY();

				// A press outside the header falls through to normal list handling; a press inside
				// is consumed so the row beneath does not react. With a 480x60 header, a press at
				// y=80 goes to the list.
				if (mDownX > mHeaderViewWidth || mDownY > mHeaderViewHeight) {
					break;
				}
				return true;
			case MotionEvent.ACTION_UP:
				float x = ev.getX();
				float y = ev.getY();
				float deltaX = Math.abs(x - mDownX);
				float deltaY = Math.abs(y - mDownY);
				// An up event counts as a header click only if it lands inside the header and the
				// finger moved no more than the header's size. With a height of 60, a press at
				// y=10 and release at y=50 gives deltaY 40, so it is a click.
				if (x > mHeaderViewWidth || y > mHeaderViewHeight || deltaX > mHeaderViewWidth
						|| deltaY > mHeaderViewHeight) {
					break;
				}
				if (mHeaderView != null) {
					headerViewClick();
				}
				return true;
			default:
			}
		}
		return super.onTouchEvent(ev);
	}

	public interface OnScrollTopListener {
		void onScrollChanged(boolean isTop);
	}

	public interface IHeaderAdapter {
		/**
		 * 设置该View为上下滑动无联系
		 */
		int PINNED_HEADER_GONE = 0;

		/**
		 * 设置该View为停靠
		 */
		int PINNED_HEADER_VISIBLE = 1;
		/**
		 * 设置该View为被推
		 */
		int PINNED_HEADER_PUSHED_UP = 2;

		/**
		 * 配置头View,让其达到正确的显示形式
		 * 
		 * @param header
		 *            被操作的view
		 * @param groupPosition
		 * @param childPosition
		 * @param alpha
		 */
		void configureIHeader(View header, int groupPosition, int childPosition, int alpha);

		/**
		 * 获取当前游标处的头view的状态
		 * 
		 * @param groupPosition
		 * @param childPosition
		 * @return PINNED_HEADER_GONE or PINNED_HEADER_VISIBLE or
		 *         PINNED_HEADER_PUSHED_UP
		 */
		int getIHeaderState(int groupPosition, int childPosition);

		/**
		 * 获取当前游标头View展开还是折叠 0 折叠，1 打开
		 * 
		 * @param groupPosition
		 * @return 0 折叠，1 展开
		 */
		int getGroupClickStatus(int groupPosition);

		/**
		 * 设置当前游标点击的头View 0 折叠，1 展开
		 */
		void setGroupClickStatus(int groupPosition, int status);

	}

	@Override
	public void setAdapter(ExpandableListAdapter adapter) {
		super.setAdapter(adapter);
		// Any other adapter type fails this cast with ClassCastException.
		mAdapter = (FlowAndWifiTimeStampInfoAdapter) adapter;
	}

	/**
	 * 监听折叠
	 */
	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		/**
		 * 标记 0 折叠，1 打开
		 */
		if (mAdapter.getGroupClickStatus(groupPosition) == 0) {
			// Status 0 means collapsed: the status is marked expanded, the group is expanded and
			// scrolled to the top.
			mAdapter.setGroupClickStatus(groupPosition, 1);
			parent.expandGroup(groupPosition);
			parent.setSelectedGroup(groupPosition);
		} else if (mAdapter.getGroupClickStatus(groupPosition) == 1) {
			mAdapter.setGroupClickStatus(groupPosition, 0);
			parent.collapseGroup(groupPosition);
		}

		// Returning true skips ExpandableListView's own toggling, so the adapter status alone
		// drives expansion; a status other than 0 or 1 leaves the group unchanged.
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		if (mHeaderView != null) {
			// The header is not a child, so it is measured here with the list's own specs to get
			// its size.
			measureChild(mHeaderView, widthMeasureSpec, heightMeasureSpec);
			mHeaderViewWidth = mHeaderView.getMeasuredWidth();
			mHeaderViewHeight = mHeaderView.getMeasuredHeight();
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// 首先要先知道当前可见item的位置
		long pos = getExpandableListPosition(getFirstVisiblePosition());

		int itemPosition = getPackedPositionGroup(pos);
		int itemChildPosition = getPackedPositionChild(pos);
		try {
			int state = mAdapter.getIHeaderState(itemPosition, itemChildPosition);
			// The header is laid out at the top only when the state changes; any exception from
			// the adapter is printed and layout continues.
			if (mHeaderView != null && mAdapter != null && state != mOldState) {
				mOldState = state;
				mHeaderView.layout(0, 0, mHeaderViewWidth, mHeaderViewHeight);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Recomputes offset, alpha and visibility for the current scroll position after every
		// layout.
		configureHeaderView(itemPosition, itemChildPosition);
	}

	public void configureHeaderView(int itemPosition, int itemChildPosition) {
		// With no header, no adapter or no groups, the method returns early and mHeaderViewVisible
		// keeps its previous value.
		if (mHeaderView == null || mAdapter == null || mAdapter.getGroupCount() == 0) {
			return;
		}

		int state = mAdapter.getIHeaderState(itemPosition, itemChildPosition);
		switch (state) {
		case IHeaderAdapter.PINNED_HEADER_GONE:
			mHeaderViewVisible = false;
			break;

		case IHeaderAdapter.PINNED_HEADER_VISIBLE:
			mAdapter.configureIHeader(mHeaderView, itemPosition, itemChildPosition, MAX_ALPHA);
			// The header is laid out again only if it has moved away from the top.
			if (mHeaderView.getTop() != 0) {
				mHeaderView.layout(0, 0, mHeaderViewWidth, mHeaderViewHeight);
			}
			mHeaderViewVisible = true;
			break;

		case IHeaderAdapter.PINNED_HEADER_PUSHED_UP:
			View firstView = getChildAt(0);
			int bottom = firstView.getBottom();
			int headerHeight = mHeaderView.getHeight();
			int y;
			int alpha;
			// When the first row's bottom is above the header's bottom, the header shifts up and
			// fades. With a height of 60 and a bottom of 45, y = -15 and alpha = 45*255/60 = 191;
			// with a bottom of 60 or more, y = 0 and alpha = 255.
			if (bottom < headerHeight) {
				y = (bottom - headerHeight);
				alpha = ((headerHeight + y) * MAX_ALPHA / headerHeight);
			} else {
				y = 0;
				alpha = MAX_ALPHA;
			}
			mAdapter.configureIHeader(mHeaderView, itemPosition, itemChildPosition, alpha);
			if (mHeaderView.getTop() != y) {
				// The header's height stays the same while its top moves to y.
				mHeaderView.layout(0, y, mHeaderViewWidth, mHeaderViewHeight + y);
			}
			mHeaderViewVisible = true;
			break;
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (mHeaderViewVisible) {
			// The header is drawn after the rows so it sits on top of them.
			drawChild(canvas, mHeaderView, getDrawingTime());
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Uses the same position conversion as onLayout, but with the first visible item the
		// scroll callback reports.
		long pos = getExpandableListPosition(firstVisibleItem);
		int itemPosition = getPackedPositionGroup(pos);
		int itemChildPosition = getPackedPositionChild(pos);

		configureHeaderView(itemPosition, itemChildPosition);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_IDLE:
			// The list counts as at the top whenever item 0 is the first visible one, even if it
			// is only partly shown.
			if (view.getFirstVisiblePosition() == 0) {
				onScrollTopListener.onScrollChanged(true);
			} else {
				onScrollTopListener.onScrollChanged(false);
			}
			break;
		// Fling and touch-scroll states need no action here.
		case OnScrollListener.SCROLL_STATE_FLING:
			break;
		case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			break;
		}
	}

	public void setOnScrollTopListener(OnScrollTopListener onScrollTopListener) {
		this.onScrollTopListener = onScrollTopListener;
	}

}
