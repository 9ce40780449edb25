/*
 * Click handler for the verification-code dialog. It dismisses the dialog only when the clicked
 * view is that dialog's OK button and ignores every other view.
 */
package unnamed;

import android.view.View;

import com.qihoo.nettraffic.ui.traffic.order.TrafficOrder;

public class ConfirmClickListener implements android.view.View.OnClickListener {
    
    final TrafficOrder order;

    public ConfirmClickListener(TrafficOrder order) {
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        if (v == TrafficOrder.getCodeDialog(order).getBtnBar().getButtonOK())
            DialogUtil.dismissDialog(TrafficOrder.getCodeDialog(order));
    }
}
