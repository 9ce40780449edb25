package unnamed;

import com.qihoo.nettraffic.ui.component.HorizontalListView;

// requests a new layout pass of the horizontal list view
public class HorizontalListViewLayoutRunnable implements Runnable{
    final HorizontalListView listView;

    public HorizontalListViewLayoutRunnable (HorizontalListView listView) {
        this.listView = listView;
    }

    /**
     * Only requests a layout; measuring and placing children happen in the view's own layout pass.
     */
    @Override
    public void run() {
        listView.requestLayout();
    }
}
