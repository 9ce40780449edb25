package unnamed;

import android.app.Activity;
import android.view.View;

import com.qihoo.vpnmaster.share.SharePopupWindow;

/**
 * Shares the saved-traffic message and picture with a WeChat friend.
 */
public class WeixinShareClickListener implements View.OnClickListener {

    final SharePopupWindow window;
    final Activity activity;

    public WeixinShareClickListener(SharePopupWindow window, Activity activity) {
        this.window = window;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (SharePopupWindow.getSupportAction(window)[2]) {
            activity.startActivity(SharePopupWindow.buildImageIntent(window, false, "com.tencent.mm",
                    "com.tencent.mm.ui.tools.ShareImgUI", activity));
        }
        window.dismiss();
    }
}
