package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.qihoo.vpnmaster.share.SharePopupWindow;

/**
 * Shares the saved-traffic message by SMS.
 */
public class SmsShareClickListener implements View.OnClickListener {

    final SharePopupWindow window;
    final Activity activity;

    public SmsShareClickListener(SharePopupWindow window, Activity activity) {
        this.window = window;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", SharePopupWindow.getSendMsg(window));
        activity.startActivity(intent);
        window.dismiss();
    }
}
