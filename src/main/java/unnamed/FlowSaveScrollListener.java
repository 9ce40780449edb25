package unnamed;

import android.widget.AbsListView;

/**
 * Keeps the pinned day header of the saving list on the group at the top while it scrolls.
 */
class FlowSaveScrollListener implements AbsListView.OnScrollListener {

	final FlowSaveViewContainer p_f_s_v_c;

	FlowSaveScrollListener(FlowSaveViewContainer container) {
		this.p_f_s_v_c = container;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	/**
	 * Scrolling does not change a group's expanded state, so the icon is kept.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		p_f_s_v_c.updateHeader(view, true);
	}
}
