/*
 * Click handler that closes the order activity by calling finish on it, whichever view was
 * clicked.
 */
package unnamed;

import android.view.View;

import com.qihoo.nettraffic.ui.traffic.order.TrafficOrder;

public class FinishClickListener implements android.view.View.OnClickListener {
    
    final TrafficOrder order;

    public FinishClickListener(TrafficOrder order) {
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        order.finish();
    }
}
