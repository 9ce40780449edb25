package unnamed;

import android.view.View;

import com.qihoo.nettraffic.ui.firewall.FirewallManageActivity;

/**
 * The firewall screen's title bar: the back button (position 1) closes the screen, the others
 * open its menu.
 */
public class FirewallTitleClickListener implements ViewPositionListener {
    final FirewallManageActivity activity;

    public FirewallTitleClickListener(FirewallManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositionChanged(View v, int position) {
        if (position == 1) {
            activity.finish();
        } else {
            FirewallManageActivity.showPopupMenu(activity);
        }
    }
}
