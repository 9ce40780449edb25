/*
 * Click handler that opens the SIM ownership settings screen for the order's card. It passes the
 * card index as the card_index_extra extra and starts the screen from the order activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.qihoo.nettraffic.ui.traffic.order.TrafficOrder;
import com.qihoo360.mobilesafe.nettraffic.ui.SIMOwnershipSettingS2;

public class SimSettingsClickListener implements android.view.View.OnClickListener {
    
    final TrafficOrder order;

    public SimSettingsClickListener(TrafficOrder order) {
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(TrafficOrder.getAppContext(order), SIMOwnershipSettingS2.class);
        intent.putExtra("card_index_extra", TrafficOrder.getCardIndex(order));
        order.startActivity(intent);
    }
}
