package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.qihoo.vpnmaster.share.SharePopupWindow;

/**
 * A touch on the share menu outside its rows closes the menu.
 */
public class MenuTouchListener implements View.OnTouchListener {

    final SharePopupWindow window;

    public MenuTouchListener(SharePopupWindow window) {
        this.window = window;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            window.dismiss();
        }
        return true;
    }
}
