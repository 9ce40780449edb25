/*
 * Closes the activity's exit dialog, which SpeedStartClickListener shows on non-Wi-Fi networks, so
 * the click neither starts nor stops a test.
 */
package unnamed;

import android.view.View;

import com.qihoo.nettraffic.ui.NetworkSpeedMeasureActivity;

/**
 * Holds no state beyond the activity it was built with.
 */
public class SpeedResultClickListener implements View.OnClickListener {
    final NetworkSpeedMeasureActivity activity;

    public SpeedResultClickListener(NetworkSpeedMeasureActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        // A null exit dialog makes this click a no-op.
        if (NetworkSpeedMeasureActivity.getExitDialog(this.activity) != null) {
            NetworkSpeedMeasureActivity.getExitDialog(this.activity).dismiss();
        }
    }
}
