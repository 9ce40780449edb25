/*
 * When the order dialog closes, it removes any queued countdown tick (message 7 on the order's
 * handler) and resets the countdown to 5, so the next showing starts from the full count.
 */
package unnamed;

import android.content.DialogInterface;

import com.qihoo.nettraffic.ui.traffic.order.TrafficOrder;

public class DismissListener implements DialogInterface.OnDismissListener {
    
    final TrafficOrder order;

    public DismissListener(TrafficOrder order) {
        this.order = order;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (TrafficOrder.getMessageHandler(order).hasMessages(7))
            TrafficOrder.getMessageHandler(order).removeMessages(7);
        TrafficOrder.setCountdown(order, 5);
    }
}
