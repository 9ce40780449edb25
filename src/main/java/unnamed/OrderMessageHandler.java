/*
 * Dispatcher for the order screen's messages. Codes 0 to 7 send the order request, show failure,
 * switch between the order stub and page, send an order SMS and report it to the page, load a URL,
 * show a result dialog, request the order and tick the countdown. It reaches the screen only
 * through a weak reference and drops every message once the screen is gone or finishing.
 * OrderResponseHandler schedules 0 after a poll interval, SendCodeClickListener posts 0 and a
 * delayed 1, and DismissListener removes pending 7s.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.qihoo.nettraffic.ui.traffic.order.TrafficOrder;

import java.lang.ref.WeakReference;

import org.apache.commons.codec.binary.Base64;

public class OrderMessageHandler extends Handler {
    
    /**
     * Weak, so a message still queued or delayed does not keep the activity alive.
     */
    private final WeakReference orderRef;

    public OrderMessageHandler(TrafficOrder order) {
        orderRef = new WeakReference(order);
    }

    @Override
    public void handleMessage(Message msg) {
        TrafficOrder order = (TrafficOrder) orderRef.get();
        if (order == null || order.isFinishing())
            return;
        switch (msg.what) {
            default:
                break;

            case 0:
                // Forwards the rand_code from the message data. It is null when the message was
                // sent with sendEmptyMessage, as SendCodeClickListener does.
                String randCode = msg.getData().getString("rand_code");
                TrafficOrder.callSendOrderRequest(order, randCode);
                break;

            case 1:
                // SendCodeClickListener schedules this 60 seconds after starting a request, and it
                // shows the generic order-failure text.
                TrafficOrder.callShowMessage(order, order.getString(R.string.net_unicom_order_fail));
                break;

            case 2:
                // Coming type 2 resets the order view and shows the stub; any other type hides the
                // stub and loads the order page.
                if (TrafficOrder.getComingType(order) == 2) {
                    TrafficOrder.resetOrderView(order);
                    TrafficOrder.callToggleOrderStub(order, true);
                } else {
                    TrafficOrder.callToggleOrderStub(order, false);
                    TrafficOrder.loadOrderPage(order);
                }
                break;

            case 3: {
                // Expects txt as the SMS body and num as the destination; a null data bundle skips
                // the whole case.
                Bundle data = msg.getData();
                if (data != null) {
                    String txt = data.getString("txt");
                    String num = data.getString("num");
                    NetTrafficPlugin.getInstance().getUtils().sendSms(TrafficOrder.getAppContext(order), num, txt, null, TrafficOrder.getCardIndex(order));
                    
                    // Appends to a comma-separated send log in preferences, one
                    // (imsi|num|txt|millis) entry per send. For example, an existing "(a|b|c|1)"
                    // becomes "(a|b|c|1),(imsi|num|txt|now)", so the log grows with every send.
                    String smsRecord = TrafficPreferences.getInstance().getString("traffic_order_sms_send_record", "");
                    StringBuilder smsBuilder = new StringBuilder();
                    if (! TextUtils.isEmpty(smsRecord)) {
                        smsBuilder.append(smsRecord);
                        smsBuilder.append(",");
                    }
                    smsBuilder.append("(").append(DeviceInfo.getImsi(TrafficOrder.getAppContext(order), TrafficOrder.getCardIndex(order)))
                        .append("|").append(num).append("|").append(txt).append("|").append(System.currentTimeMillis())
                        .append(")");
                    TrafficPreferences.getInstance().setString("traffic_order_sms_send_record", smsBuilder.toString());
                    
                    // keep the text inside the single-quoted script string
                    String escapedTxt = txt != null ? txt.replace("\\", "\\\\").replace("'", "\\'") : null;
                    // The page's okbtn function is called inside try/catch, so a missing or
                    // failing function on the page is ignored.
                    String script = String.format("javascript:try{%s;}catch(e){}", new Object[] {
                            "okbtn('" + escapedTxt + "')"
                    });
                    TrafficOrder.getWebView(order).loadUrl(script);
                    ToastHelper.show(TrafficOrder.getAppContext(order), R.string.net_traffic_toast_order_sms_done, Toast.LENGTH_SHORT);
                    
                    script = "360order:";
                    
                    // Stores the sent text and send time per SIM, using keys built from the card
                    // index by buildSimKey.
                    TrafficPreferences.getInstance().setString(QuotaKeys.buildSimKey("traffic_order_send_code", TrafficOrder.getCardIndex(order)), txt);
                    TrafficPreferences.getInstance().setLong(QuotaKeys.buildSimKey("traffic_order_sms_time", TrafficOrder.getCardIndex(order)), System.currentTimeMillis());
                    
                    // Builds "txt|num|imsi", encrypts it with CryptoUtils.desEncryptBytes,
                    // Base64-encodes the bytes and adds the fixed prefix held in script. The
                    // result is then passed to the page's dot function, also inside try/catch.
                    StringBuilder builder = new StringBuilder(txt);
                    builder.append("|").append(num);
                    builder.append("|").append(DeviceInfo.getImsi(TrafficOrder.getAppContext(order), TrafficOrder.getCardIndex(order)));
                    
                    byte[] encrypt = CryptoUtils.desEncryptBytes(builder.toString(), "<ORDER_KEY>");
                    byte[] temp = Base64.encodeBase64(encrypt);
                    // Base64 output is plain ASCII, so turning it into a String with the platform
                    // charset leaves it unchanged.
                    String content = new String(temp);
                    String code = script + content;
                    code = "dot('" + code + "')";
                    
                    script = String.format("javascript:try{%s;}catch(e){}", new Object[] {
                        code
                    });
                    TrafficOrder.getWebView(order).loadUrl(script);
                }
                break;
            }

            case 4:
                // Loads msg.obj as a URL only when the WebView exists and obj is a String;
                // anything else is dropped.
                if (TrafficOrder.getWebView(order) != null && (msg.obj instanceof String)) {
                    String url = (String)msg.obj;
                    TrafficOrder.getWebView(order).loadUrl(url);
                }
                break;

            case 5:
                // Shows the result dialog only when msg.obj is a String.
                if (msg.obj instanceof String)
                    TrafficOrder.callShowResultDialog(order, (String)msg.obj);
                break;

            case 6:
                TrafficOrder.callRequestOrder(order);
                break;

            case 7:
                // One countdown tick; DismissListener removes pending ticks when the dialog
                // closes.
                TrafficOrder.callUpdateCountdown(order);
                break;
        }
    }
}
