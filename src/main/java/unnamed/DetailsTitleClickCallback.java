package unnamed;

import android.view.View;

import com.qihoo.vpnmaster.OneAppFlowDetailsActivity2;

/**
 * The title bar of one app's saving details: its back button (position 1) closes the screen.
 */
public class DetailsTitleClickCallback implements ViewPositionListener {
    final OneAppFlowDetailsActivity2 activity;

    public DetailsTitleClickCallback(OneAppFlowDetailsActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onPositionChanged(View v, int position) {
        if (position == 1) {
            activity.finish();
        }
    }
}
