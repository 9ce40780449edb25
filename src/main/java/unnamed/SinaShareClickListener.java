package unnamed;

import android.app.Activity;
import android.view.View;

import com.qihoo.vpnmaster.share.SharePopupWindow;

/**
 * Shares the saved-traffic message and picture through the Weibo app.
 */
public class SinaShareClickListener implements View.OnClickListener {

    final SharePopupWindow window;
    final Activity activity;

    public SinaShareClickListener(SharePopupWindow window, Activity activity) {
        this.window = window;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (SharePopupWindow.getSupportAction(window)[0]) {
            activity.startActivity(SharePopupWindow.buildImageIntent(window, false, "com.sina.weibo",
                    "com.sina.weibo.EditActivity", activity));
        }
        window.dismiss();
    }
}
