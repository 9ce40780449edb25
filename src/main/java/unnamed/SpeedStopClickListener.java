/*
 * Starts the test from the exit dialog shown on non-Wi-Fi networks, making the same
 * showRunningState call that SpeedStartClickListener makes at once on Wi-Fi, then closes that
 * dialog.
 */
package unnamed;

import android.view.View;

import com.qihoo.nettraffic.ui.NetworkSpeedMeasureActivity;

public class SpeedStopClickListener implements View.OnClickListener {
    final NetworkSpeedMeasureActivity activity;

    public SpeedStopClickListener(NetworkSpeedMeasureActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        NetworkSpeedMeasureActivity.showRunningState(this.activity);
        // getExitDialog may return null, and the dismissal is then skipped.
        if (NetworkSpeedMeasureActivity.getExitDialog(this.activity) != null) {
            NetworkSpeedMeasureActivity.getExitDialog(this.activity).dismiss();
        }
    }
}
