/*
 * Dialog key listener for the order screen. While the screen reports back as blocked, it consumes
 * the back key and shows a short toast saying the order cannot be left.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.Toast;

import com.qihoo.nettraffic.ui.traffic.order.TrafficOrder;

public class BackKeyListener implements DialogInterface.OnKeyListener {
    
    final TrafficOrder order;

    public BackKeyListener(TrafficOrder order) {
        this.order = order;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean handled = false;
        // Returning true consumes the back key, so the dialog stays open. Any other key, or back
        // while not blocked, returns false and gets the default handling.
        if (TrafficOrder.isBackBlocked(order) && keyCode == KeyEvent.KEYCODE_BACK) {
            Toast.makeText(TrafficOrder.getAppContext(order), R.string.net_unicom_order_not_quit, Toast.LENGTH_SHORT).show();
            handled = true;
        }
        return handled;
    }
}
