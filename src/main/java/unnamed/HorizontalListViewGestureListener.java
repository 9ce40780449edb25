/*
 * Turns GestureDetector callbacks into HorizontalListView behaviour. Down and fling go straight to
 * the list view, and a scroll adds the horizontal distance to its nextX and requests a layout.
 * Taps and long presses are hit-tested against each visible child in screen coordinates. The first
 * child that is hit is reported to whichever click, selection or long-click listeners are
 * registered.
 */
package unnamed;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.qihoo.nettraffic.ui.component.HorizontalListView;

public class HorizontalListViewGestureListener extends GestureDetector.SimpleOnGestureListener {

    final HorizontalListView listView;
    public HorizontalListViewGestureListener(HorizontalListView listView) {
        this.listView = listView;
    }
    
    /* (non-Javadoc)
     * @see android.view.GestureDetector.SimpleOnGestureListener#onDown(android.view.MotionEvent)
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return listView.onDown(e);
    }

    /* (non-Javadoc)
     * @see android.view.GestureDetector.SimpleOnGestureListener#onFling(android.view.MotionEvent, android.view.MotionEvent, float, float)
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return listView.onFling(e1, e2, velocityX, velocityY);
    }

    /* (non-Javadoc)
     * @see android.view.GestureDetector.SimpleOnGestureListener#onScroll(android.view.MotionEvent, android.view.MotionEvent, float, float)
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // This locks the list view, the same monitor the data observer holds while setting the
        // data-changed flag.
        synchronized(listView){
            // distanceX is positive when the finger moves left, so a leftward drag raises nextX.
            // The cast truncates, so 3.7 adds 3.
            listView.nextX += (int)distanceX;
        }
        
        listView.requestLayout();
        return true;
    }

    /* (non-Javadoc)
     * @see android.view.GestureDetector.SimpleOnGestureListener#onSingleTapConfirmed(android.view.MotionEvent)
     */
    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        for(int i=0; i< listView.getChildCount(); ++i){
            View child = listView.getChildAt(i);
            if(isEventInView(e,child)){
                if(HorizontalListView.getItemClickListener(listView) != null){
                    // The adapter position is leftViewIndex + 1 + i; with leftViewIndex 4, the
                    // third visible child (i = 2) is position 7.
                    HorizontalListView.getItemClickListener(listView).onItemClick(listView, child,
                        HorizontalListView.getLeftViewIndex(listView)+1+i,
                        listView.adapter.getItemId(HorizontalListView.getLeftViewIndex(listView)+1+i));
                }

                // A tap reports to the selection listener as well as the click listener.
                if (HorizontalListView.getItemSelectedListener(listView)!=null) {
                    HorizontalListView.getItemSelectedListener(listView).onItemSelected(listView, child,
                        HorizontalListView.getLeftViewIndex(listView) +1 + i,
                        listView.adapter.getItemId(HorizontalListView.getLeftViewIndex(listView) +1 + i));
                }
                
                // Stops at the first child that contains the point, so overlapping children report
                // only the lower index.
                break;
            }            
        }        
        return true;
    }
    
    /* (non-Javadoc)
     * @see android.view.GestureDetector.SimpleOnGestureListener#onLongPress(android.view.MotionEvent)
     */
    @Override
    public void onLongPress(MotionEvent e) {
        int childCount = listView.getChildCount();
        for(int i=0; i < childCount; ++i){
            View child = listView.getChildAt(i);
            if(isEventInView(e,child)){
                if(HorizontalListView.getItemLongClickListener(listView) != null){
                    HorizontalListView.getItemLongClickListener(listView).onItemLongClick(listView, child,
                        HorizontalListView.getLeftViewIndex(listView)+1+i,
                        listView.adapter.getItemId(HorizontalListView.getLeftViewIndex(listView)+1+i));
                }
                break;
            }            
        }
    }
    
    /**
     * Compares the event's raw screen coordinates with the child's on-screen rectangle.
     * Rect.contains counts the left and top edges but not the right and bottom ones.
     */
    private boolean isEventInView(MotionEvent e, View child) {
        Rect viewRect = new Rect();
        int[] childLocation = new int[2];
        child.getLocationOnScreen(childLocation);
        int left = childLocation[0];
        int right = left+child.getWidth();
        int top = childLocation[1];
        int bottom = top + child.getHeight();
        viewRect.set(left, top, right, bottom);
        return viewRect.contains((int)e.getRawX(), (int)e.getRawY());
      }

}
