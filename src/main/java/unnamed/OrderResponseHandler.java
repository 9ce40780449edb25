/*
 * Parses the order server's JSON reply and picks the next UI step. A null reply means no network.
 * Retcode 0 either shows the final message or schedules another poll, and retcode 311 opens the
 * code dialog. Any other retcode shows the server's message, and a missing retcode or any parse
 * error shows the generic failure.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.qihoo.nettraffic.ui.traffic.order.TrafficOrder;

import org.json.JSONObject;

public class OrderResponseHandler implements ResultCallback {
    
    final TrafficOrder order;

    public OrderResponseHandler(TrafficOrder order) {
        this.order = order;
    }
    
    @Override
    public void onResult(String result) {
        JSONObject jsonObject;
        String errorMessage;
        try {
            if (result == null) {
                TrafficOrder.callShowMessage(order, order.getString(R.string.net_unicom_invalid_network));
            } else {
                jsonObject = new JSONObject(result);
                if (jsonObject.has("retcode")) {
                    String retCode = jsonObject.optString("retcode");
                    if ("0".equals(retCode)) {
                        // The code input is shown for every retcode 0, before deciding between
                        // finishing and polling.
                        TrafficOrder.callShowCodeInput(order);
                        // get_data equal to 1 means the result is ready; a missing field counts as
                        // -1 and goes to the poll branch.
                        int readMsg = jsonObject.has("get_data") ? jsonObject.getInt("get_data") : -1;
                        if (readMsg == 1) {
                            // A missing retmsg makes getString throw, which lands in the
                            // generic-failure catch. An empty retmsg falls back to the success
                            // text. One containing %s has the order id filled in, so "Order %s
                            // done" with id 42 becomes "Order 42 done".
                            errorMessage = jsonObject.getString("retmsg");
                            if (TextUtils.isEmpty(errorMessage))
                                errorMessage = order.getString(R.string.net_unicom_order_success, new Object[] {
                                    TrafficOrder.getOrderId(order)
                                });
                            else
                            if (errorMessage.contains("%s"))
                                errorMessage = String.format(errorMessage, new Object[] {
                                    TrafficOrder.getOrderId(order)
                                });
                            TrafficOrder.callShowMessage(order, errorMessage);
                        } else {
                            // poll_interval is in seconds. A value of 3 posts message 0 carrying
                            // rand_code after 3000 ms, and OrderMessageHandler passes it to
                            // callSendOrderRequest. A missing field throws and shows the generic
                            // failure.
                            int delay = jsonObject.getInt("poll_interval");
                            String randCode = jsonObject.getString("rand_code");
                            Bundle bundle = new Bundle();
                            bundle.putString("rand_code", randCode);
                            Message msg = TrafficOrder.getMessageHandler(order).obtainMessage(0);
                            msg.setData(bundle);
                            TrafficOrder.getMessageHandler(order).sendMessageDelayed(msg, delay * 1000);
                        }
                    } else if ("311".equals(retCode)) {
                        TrafficOrder.callShowCodeDialog(order);
                    } else if (retCode != null) {
                        errorMessage = jsonObject.getString("retmsg");
                        if (TextUtils.isEmpty(errorMessage))
                            errorMessage = order.getString(R.string.net_unicom_order_fail);
                        else
                        if (errorMessage.contains("%s"))
                            errorMessage = String.format(errorMessage, new Object[] {
                                TrafficOrder.getOrderId(order)
                            });
                        TrafficOrder.callShowMessage(order, errorMessage);
                    }
                } else {
                    TrafficOrder.callShowMessage(order, order.getString(R.string.net_unicom_order_fail));
                }
            }
        }
        catch (Exception e) {
            TrafficOrder.callShowMessage(order, order.getString(R.string.net_unicom_order_fail));
        }
        
    }
}
