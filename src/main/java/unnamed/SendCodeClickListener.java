/*
 * Handles the code dialog's buttons. OK stores the typed code as the pending message, then checks
 * in turn for an empty code, an unavailable mobile SIM and no network, toasting the first failure.
 * If all checks pass and no send is already queued, it blocks back, posts message 0 and schedules
 * the 60-second failure message 1. Cancel dismisses the dialog.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.qihoo.nettraffic.ui.traffic.order.TrafficOrder;

public class SendCodeClickListener implements android.view.View.OnClickListener {
    
    final TrafficOrder order;

    public SendCodeClickListener(TrafficOrder order) {
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        if (v == TrafficOrder.getCodeDialog(order).getBtnBar().getButtonOK()) {
            // The pending message is stored before validation, so it is set even when a check then
            // fails.
            TrafficOrder.setPendingMessage(order, TrafficOrder.getCodeEditText(order).getText().toString());
            if (TextUtils.isEmpty(TrafficOrder.getPendingMessage(order)))
                ToastHelper.show(TrafficOrder.getAppContext(order), R.string.net_api_validate_notify_code_null, Toast.LENGTH_LONG);
            else if (!NetTrafficPlugin.getInstance().getPhoneUtils().isMobileAvail(NetTrafficPlugin.getInstance().getAppContext(), TrafficOrder.getCardIndex(order)))
                ToastHelper.show(TrafficOrder.getAppContext(order), R.string.net_traffic_toast_order_sms_err_no_sim, Toast.LENGTH_LONG);
            else if (!NetworkStatus.isNetworkAvailable(TrafficOrder.getAppContext(order)))
                ToastHelper.show(TrafficOrder.getAppContext(order), R.string.net_unicom_invalid_network, Toast.LENGTH_LONG);
            else if (!TrafficOrder.getMessageHandler(order).hasMessages(0)) {
                // From here on BackKeyListener consumes the back key.
                TrafficOrder.setBackBlocked(order, true);
                TrafficOrder.getMessageHandler(order).sendEmptyMessage(0);
                TrafficOrder.getMessageHandler(order).sendEmptyMessageDelayed(1, 60000L);
            }
        } else if (v == TrafficOrder.getCodeDialog(order).getBtnBar().getButtonCancel())
            DialogUtil.dismissDialog(TrafficOrder.getCodeDialog(order));
    }
}
