/*
 * Responds to a broadcast by refreshing the order screen. With coming type 2 it resets the view
 * and shows the order stub. Otherwise it hides the stub and reloads the order page.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.qihoo.nettraffic.ui.traffic.order.TrafficOrder;

public class OrderStateReceiver extends BroadcastReceiver {
	private OrderStateReceiver(TrafficOrder paramTrafficOrder) {
		order = paramTrafficOrder;
	}

	// Entry point used by TrafficOrder; the tag only selects this constructor
	public OrderStateReceiver(TrafficOrder paramTrafficOrder, TrafficOrderAccessTag accessTag) {
		this(paramTrafficOrder);
	}

	@Override
	public void onReceive(Context paramContext, Intent paramIntent) {
		// This is the same branch OrderWebViewClient takes to retry after a load failure.
		if (TrafficOrder.getComingType(order) == 2) {
			TrafficOrder.resetOrderView(order);
			TrafficOrder.callToggleOrderStub(order, true);
		} else {
			TrafficOrder.callToggleOrderStub(order, false);
			TrafficOrder.loadOrderPage(order);
		}
	}

	final TrafficOrder order;
}
