package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.qihoo.nettraffic.ui.traffic.order.TrafficOrder;

public class SendCodeClickListener implements android.view.View.OnClickListener {
    
    final TrafficOrder order;

    public SendCodeClickListener(TrafficOrder order) {
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        if (v == TrafficOrder.getCodeDialog(order).getBtnBar().getButtonOK()) {
            TrafficOrder.setPendingMessage(order, TrafficOrder.getCodeEditText(order).getText().toString());
            if (TextUtils.isEmpty(TrafficOrder.getPendingMessage(order)))
                ToastHelper.show(TrafficOrder.getAppContext(order), 0x7f08016a, 1);
            else if (!NetTrafficPlugin.getInstance().getPhoneUtils().isMobileAvail(NetTrafficPlugin.getInstance().getAppContext(), TrafficOrder.getCardIndex(order)))
                ToastHelper.show(TrafficOrder.getAppContext(order), 0x7f0800a4, 1);
            else if (!NetworkStatus.isNetworkAvailable(TrafficOrder.getAppContext(order)))
                ToastHelper.show(TrafficOrder.getAppContext(order), 0x7f08015c, 1);
            else if (!TrafficOrder.getMessageHandler(order).hasMessages(0)) {
                TrafficOrder.setBackBlocked(order, true);
                TrafficOrder.getMessageHandler(order).sendEmptyMessage(0);
                TrafficOrder.getMessageHandler(order).sendEmptyMessageDelayed(1, 60000L);
            }
        } else if (v == TrafficOrder.getCodeDialog(order).getBtnBar().getButtonCancel())
            DialogUtil.dismissDialog(TrafficOrder.getCodeDialog(order));
    }
}
