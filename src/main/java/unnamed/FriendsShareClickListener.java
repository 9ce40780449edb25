package unnamed;

import android.app.Activity;
import android.view.View;

import com.qihoo.vpnmaster.share.SharePopupWindow;

/**
 * Shares the saved-traffic message and picture on the WeChat timeline.
 */
public class FriendsShareClickListener implements View.OnClickListener {

    final SharePopupWindow window;
    final Activity activity;

    public FriendsShareClickListener(SharePopupWindow window, Activity activity) {
        this.window = window;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (SharePopupWindow.getSupportAction(window)[3]) {
            activity.startActivity(SharePopupWindow.buildImageIntent(window, true, "com.tencent.mm",
                    "com.tencent.mm.ui.tools.ShareToTimeLineUI", activity));
        }
        window.dismiss();
    }
}
