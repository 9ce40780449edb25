package unnamed;

import android.widget.PopupWindow;

import com.qihoo.nettraffic.ui.firewall.FirewallOptWhiteAppDetail;
import com.qihoo.vpnmaster.R;

/**
 * When the rule popup closes, the row's arrow points down again.
 */
public class WhiteAppDismissListener implements PopupWindow.OnDismissListener {
    final FirewallOptWhiteAppDetail detail;

    public WhiteAppDismissListener(FirewallOptWhiteAppDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onDismiss() {
        FirewallOptWhiteAppDetail.getCheckIcon(detail).setImageResource(R.drawable.icn_black_check);
    }
}
