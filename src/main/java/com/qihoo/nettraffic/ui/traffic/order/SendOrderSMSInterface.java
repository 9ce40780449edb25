/*
 * Drives the confirmation step of a traffic order through the TrafficOrder screen's shared
 * countdown dialog. sendOrderSMS and sendOrderAPI each read a per-card prompt from preferences:
 * the order text when the type is "1", otherwise the unorder text. They fill in its placeholder,
 * start the countdown, attach one listener to both buttons and show the dialog. sendOrderAPI
 * stores the order values and cached prompt views on the TrafficOrder. openBrowserLite uses a
 * separate dialog whose OK button carries the URL.
 */
package com.qihoo.nettraffic.ui.traffic.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qihoo360.mobilesafe.ui.common.dialog.CommonDialog;

import unnamed.PreferenceHelper;
import unnamed.PrefKeys;
import unnamed.SmsConfirmListener;
import unnamed.BrowserLiteListener;
import unnamed.OrderApiListener;

public class SendOrderSMSInterface {
    final TrafficOrder order;

    public SendOrderSMSInterface(TrafficOrder activity) {
        this.order= activity;
    }

    /**
     * Static accessor through which code holding only this interface instance reaches its
     * TrafficOrder.
     */
    public static TrafficOrder getOrder(SendOrderSMSInterface soi) {
        return soi.order;
    }

    public void sendOrderSMS(String receiver, String content, String hint, String type) {
        TrafficOrder.getCountdownDialog(order).setTitle(2131165231);
        String dialogTxt = null;
        // type must be non-null; any value other than "1" selects the unorder prompt.
        if(type.equals("1")){
            dialogTxt = PreferenceHelper.get().getString(PrefKeys.getKeyFromCardIndex("traffic_order_txt", TrafficOrder.getCardIndex(order)), null);
        }else{
            dialogTxt = PreferenceHelper.get().getString(PrefKeys.getKeyFromCardIndex("traffic_unorder_txt", TrafficOrder.getCardIndex(order)), null);
        }
        // Formats only when a placeholder exists, e.g. "Send to %s?" with receiver "12345" gives
        // "Send to 12345?"; a missing prompt stays null and is passed on as is.
        if ((dialogTxt != null) && (dialogTxt.contains("%s"))) {
            dialogTxt = String.format(dialogTxt, receiver);
        }
        TrafficOrder.getCountdownDialog(order).setContentTxt(dialogTxt);
        order.startCountdown();
        // A single listener instance serves both OK and cancel, carrying the SMS content and hint.
        SmsConfirmListener listener = new SmsConfirmListener(this, content, hint);
        TrafficOrder.getCountdownDialog(order).getBtnBar().getButtonOK().setOnClickListener(listener);
        TrafficOrder.getCountdownDialog(order).getBtnBar().getButtonCancel().setOnClickListener(listener);

        TrafficOrder.getCountdownDialog(order).show();
    }

    public void openBrowserLite(String url){
        CommonDialog dialog = new CommonDialog(order);
        dialog.setTitle(2131165254);
        dialog.setContentTxt(2131165255);
        dialog.getBtnBar().getButtonOK().setOnClickListener(new BrowserLiteListener(this,dialog,url));
        dialog.show();
    }

    public void sendOrderAPI(String orderNo, String orderArg1, String orderArg2, String orderType) {
        // The order values are written onto the TrafficOrder before the dialog opens, so they are
        // set there whichever button is pressed.
        order.orderNo = orderNo;
        order.orderArg1 = orderArg1;
        order.orderArg2 = orderArg2;
        TrafficOrder.getCountdownDialog(order).setTitle(2131165231);
        String dialogTxt = null;
        if(orderType.equals("1")){
            dialogTxt = PreferenceHelper.get().getString(PrefKeys.getKeyFromCardIndex("traffic_order_txt", TrafficOrder.getCardIndex(order)), null);
        }else{
            dialogTxt = PreferenceHelper.get().getString(PrefKeys.getKeyFromCardIndex("traffic_unorder_txt", TrafficOrder.getCardIndex(order)), null);
        }

        // A missing or empty prompt skips the dialog entirely and reports the result at once (last
        // line).
        if(!TextUtils.isEmpty(dialogTxt)) {

            if (dialogTxt.contains("%s")) {
                dialogTxt = String.format(dialogTxt, orderNo);
            }

            // The center view is set only the first time; later calls reuse the views cached on
            // the TrafficOrder.
            if(order.promptView == null || order.promptLayout == null){
                TrafficOrder.getCountdownDialog(order).setCenterView(2130903122);
                order.promptView = (TextView) TrafficOrder.getCountdownDialog(order).findViewById(2131427826);
                order.promptLayout = (LinearLayout) TrafficOrder.getCountdownDialog(order).findViewById(2131427827);
            }
            // The dialog is shared, so visibility is reset on every call: prompt shown, alternate
            // layout hidden, both buttons shown.
            order.promptView.setVisibility(View.VISIBLE);
            order.promptLayout.setVisibility(View.GONE);

            TrafficOrder.getCountdownDialog(order).getBtnBar().getButtonCancel().setVisibility(View.VISIBLE);
            TrafficOrder.getCountdownDialog(order).getBtnBar().getButtonOK().setVisibility(View.VISIBLE);
            order.promptView.setText(dialogTxt);
            order.startCountdown();
            OrderApiListener listener = new OrderApiListener(this,orderNo,orderArg1,orderArg2,orderType);
            TrafficOrder.getCountdownDialog(order).getBtnBar().getButtonOK().setOnClickListener(listener);
            TrafficOrder.getCountdownDialog(order).getBtnBar().getButtonCancel().setOnClickListener(listener);

            TrafficOrder.getCountdownDialog(order).show();
        }else{
            TrafficOrder.notifyOrderResult(order,orderNo, orderArg1, orderArg2, orderType,true);
        }
    }

}
