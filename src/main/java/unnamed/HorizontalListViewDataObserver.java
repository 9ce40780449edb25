/*
 * Reacts to adapter changes of a HorizontalListView. A change sets its data-changed flag under the
 * view's lock, while an invalidation resets the view. Both then ask for a redraw and a new layout.
 */
package unnamed;

import android.database.DataSetObserver;

import com.qihoo.nettraffic.ui.component.HorizontalListView;

/**
 * Observer for data changes of the horizontal list view's adapter.
 */
public class HorizontalListViewDataObserver extends DataSetObserver {

    final HorizontalListView listView;
    public HorizontalListViewDataObserver (HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public void onChanged() {
        synchronized(listView){
            HorizontalListView.setDataChanged(listView, true);
        }
        listView.invalidate();
        listView.requestLayout();
    }

    @Override
    public void onInvalidated() {
        HorizontalListView.reset(listView);
        listView.invalidate();
        listView.requestLayout();
    }
}
