/*
 * Handles the two buttons of the order confirmation dialog. OK closes the dialog and schedules an
 * order check through TrafficOrder with the four strings captured at construction. Cancel only
 * closes it.
 */
package unnamed;

import android.view.View;

import com.qihoo.nettraffic.ui.traffic.order.TrafficOrder;
import com.qihoo.nettraffic.ui.traffic.order.TrafficOrder.SendOrderSMSInterface;

public class ConfirmOrderClickListener implements View.OnClickListener {
    public ConfirmOrderClickListener(SendOrderSMSInterface inter, String paramString1,
                                     String paramString2, String paramString3, String paramString4) {
        // The fields are assigned so that callScheduleOrderCheck receives the four strings in the
        // same order the constructor took them.
        fourth = paramString1;
        first = paramString2;
        second = paramString3;
        third = paramString4;
        smsInterface = inter;
    }

    @Override
    public void onClick(View paramView) {
        // The dialog is looked up again on each click, and any view other than OK or Cancel is
        // ignored.
        if (paramView ==
                TrafficOrder.getOrderDialog(smsInterface.order).getBtnBar().getButtonOK()) {
            DialogUtil.dismissDialog(TrafficOrder.getOrderDialog(smsInterface.order));
            TrafficOrder.callScheduleOrderCheck(smsInterface.order, fourth, first, second, third, false);
        } else if (paramView == TrafficOrder.getOrderDialog(smsInterface.order).getBtnBar().getButtonCancel()) {
            DialogUtil.dismissDialog(TrafficOrder.getOrderDialog(smsInterface.order));
        }
    }

    final String fourth;
    final String first;
    final String second;
    final String third;
    final SendOrderSMSInterface smsInterface;
}
