package unnamed;

import android.view.View;

import com.qihoo.nettraffic.ui.firewall.FirewallOptWhiteAppDetail;

/**
 * The title bar of the background-apps screen: its back button (position 1) closes the screen.
 */
public class WhiteAppDialogListener implements ViewPositionListener {
    final FirewallOptWhiteAppDetail detail;

    public WhiteAppDialogListener(FirewallOptWhiteAppDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onPositionChanged(View v, int position) {
        if (position == 1) {
            detail.finish();
        }
    }
}
