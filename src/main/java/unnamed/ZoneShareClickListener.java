package unnamed;

import android.app.Activity;
import android.view.View;

import com.qihoo.vpnmaster.share.SharePopupWindow;

/**
 * Shares the saved-traffic message through the QQ app.
 */
public class ZoneShareClickListener implements View.OnClickListener {

    final SharePopupWindow window;
    final Activity activity;

    public ZoneShareClickListener(SharePopupWindow window, Activity activity) {
        this.window = window;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (SharePopupWindow.getSupportAction(window)[1]) {
            activity.startActivity(SharePopupWindow.buildTextIntent(window, "com.tencent.mobileqq",
                    "com.tencent.mobileqq.activity.JumpActivity", activity));
        }
        window.dismiss();
    }
}
