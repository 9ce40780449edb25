package unnamed;

import android.view.View;

import com.qihoo.vpnmaster.share.SharePopupWindow;

/**
 * The share menu's cancel button: closes the menu.
 */
public class ShareCancelClickListener implements View.OnClickListener {

    final SharePopupWindow window;

    public ShareCancelClickListener(SharePopupWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        window.dismiss();
    }
}
