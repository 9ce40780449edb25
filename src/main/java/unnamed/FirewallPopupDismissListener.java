package unnamed;

import android.widget.PopupWindow;

import com.qihoo.vpnmaster.OneAppFlowDetailsActivity2;
import com.qihoo.vpnmaster.R;

/**
 * When the firewall choice closes, the summary's arrow points down again.
 */
public class FirewallPopupDismissListener implements PopupWindow.OnDismissListener {
    final OneAppFlowDetailsActivity2 activity;

    public FirewallPopupDismissListener(OneAppFlowDetailsActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.findViewById(R.id.drop_down_arrow).setRotation(0);
    }
}
