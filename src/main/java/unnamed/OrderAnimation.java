/*
 * Animation subclass that only holds a reference to the order screen and overrides no behavior.
 */
package unnamed;

import android.view.animation.Animation;

import com.qihoo.nettraffic.ui.traffic.order.TrafficOrder;

public class OrderAnimation extends Animation {
    
    final TrafficOrder order;

    public OrderAnimation(TrafficOrder order) {
        this.order = order;
    }
}
