package unnamed;

import android.widget.AbsListView;

/**
 * Keeps the pinned day header of the saving list on the group at the top while it scrolls.
 */
class FlowSaveScrollListener implements AbsListView.OnScrollListener {

	final FlowSaveViewContainer container;

	FlowSaveScrollListener(FlowSaveViewContainer container) {
		this.container = container;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	/**
	 * Scrolling does not change a group's expanded state, so the icon is kept.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		container.updateHeader(view, true);
	}
}
