/*
 * Handles the two buttons of the order SMS dialog. OK posts a message with the SMS text and number
 * to TrafficOrder's handler, but only when mobile service for the order's card is available and no
 * such message is already queued. Cancel only closes the dialog.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.qihoo.nettraffic.ui.traffic.order.TrafficOrder;
import com.qihoo.nettraffic.ui.traffic.order.TrafficOrder.SendOrderSMSInterface;

public class SendSmsClickListener implements View.OnClickListener {
	public SendSmsClickListener(SendOrderSMSInterface inter,
			String paramString1, String paramString2) {
		smsInterface = inter;
		text = paramString1;
		number = paramString2;
	}

	@Override
	public void onClick(View paramView) {
    if (paramView == TrafficOrder.getOrderDialog(smsInterface.order).getBtnBar().getButtonOK()) {
      // When mobile service is unavailable, only a long toast is shown and nothing is sent.
      if (!NetTrafficPlugin.getInstance().getPhoneUtils()
          .isMobileAvail(NetTrafficPlugin.getInstance().getAppContext(),
              TrafficOrder.getCardIndex(smsInterface.order))) {
        ToastHelper.show(TrafficOrder.getAppContext(smsInterface.order),
            R.string.traffic_opt_service_not_avaliable, Toast.LENGTH_LONG);
      } else if (!TrafficOrder.getMessageHandler(smsInterface.order).hasMessages(3)) {
        Bundle localBundle = new Bundle();
        // The handler reads the text and number back under the keys "txt" and "num".
        localBundle.putString("txt", text);
        localBundle.putString("num", number);
        Message localMessage = TrafficOrder.getMessageHandler(smsInterface.order)
            .obtainMessage(3, null);
        localMessage.setData(localBundle);
        TrafficOrder.getMessageHandler(smsInterface.order).sendMessage(localMessage);
      }
      // The dialog closes on OK whether or not a message was posted.
      DialogUtil.dismissDialog(TrafficOrder.getOrderDialog(smsInterface.order));
    } else if (paramView == TrafficOrder.getOrderDialog(smsInterface.order).getBtnBar().getButtonCancel()) {
      DialogUtil.dismissDialog(TrafficOrder.getOrderDialog(smsInterface.order));
    }
	}

	final SendOrderSMSInterface smsInterface;
	final String text;
	final String number;
}
