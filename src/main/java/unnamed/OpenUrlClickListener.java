/*
 * Closes a dialog and opens a URL in whatever app handles a VIEW intent. If no app can be started,
 * it shows a short toast instead.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.qihoo.nettraffic.ui.traffic.order.TrafficOrder.SendOrderSMSInterface;
import com.qihoo360.mobilesafe.ui.common.dialog.CommonDialog;

public class OpenUrlClickListener implements View.OnClickListener {
    public OpenUrlClickListener(SendOrderSMSInterface inter, CommonDialog paramCommonDialog,
                                String paramString) {
        dialog = paramCommonDialog;
        smsInterface = inter;
        url = paramString;
    }

    @Override
    public void onClick(View paramView) {
        // The dialog is dismissed before the launch, so it closes even when no app can open the
        // URL.
        dialog.dismiss();
        Activity localActivity = smsInterface.order;
        Uri localUri = Uri.parse(url);
        Intent localIntent = new Intent("android.intent.action.VIEW", localUri);
        // NEW_TASK lets the intent start whether or not the activity is in a task that can host
        // it.
        localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            localActivity.startActivity(localIntent);
        } catch (Exception localException) {
            // A failing toast is swallowed as well, so a bad URL never propagates out of the
            // click.
            try {
                Toast.makeText(localActivity, R.string.traffic_open_url_not_avaliable, Toast.LENGTH_SHORT).show();
            } catch (Exception localException2) {
            }
        }
    }

    final CommonDialog dialog;

    final SendOrderSMSInterface smsInterface;

    final String url;
}
