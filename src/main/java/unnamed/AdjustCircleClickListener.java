/*
 * Flips the given AdjustCircle between expanded and collapsed on every click, asking the circle
 * itself which state it is in.
 */
package unnamed;

import android.view.View;

import com.qihoo.nettraffic.ui.component.AdjustCircle;

// toggles the adjust circle on click
public class AdjustCircleClickListener implements View.OnClickListener {

    final AdjustCircle circle;
    public AdjustCircleClickListener (AdjustCircle circle) {
        this.circle = circle;
    }

    @Override
    public void onClick(View v) {
        if (circle.isExpanded()) {
            circle.collapse();
        } else {
            circle.expand();
        }
    }
}
