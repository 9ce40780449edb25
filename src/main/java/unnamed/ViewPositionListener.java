/*
 * Callback that receives a view and an int position when notified.
 */
package unnamed;

import android.view.View;

public interface ViewPositionListener {
    
    public void onPositionChanged(View v, int position);
}
