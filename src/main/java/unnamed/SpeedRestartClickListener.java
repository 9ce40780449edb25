/*
 * Click listener that stops a running speed test: if the speed meter is connected, it stops it,
 * unregisters its callback and switches the activity to its stopped state, passing 200.
 */
package unnamed;

import android.view.View;

import com.qihoo.nettraffic.ui.NetworkSpeedMeasureActivity;

public class SpeedRestartClickListener implements View.OnClickListener {
    final NetworkSpeedMeasureActivity activity;

    public SpeedRestartClickListener(NetworkSpeedMeasureActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        // When the meter is not connected the click does nothing.
        if (NetworkSpeedMeasureActivity.getSpeedMeter(this.activity).isConnected()) {
            NetworkSpeedMeasureActivity.getSpeedMeter(this.activity).stop();
            NetworkSpeedMeasureActivity.getSpeedMeter(this.activity).unregisterCallback();
            // Runs only after the meter is stopped and its callback removed, so the screen changes
            // after the test ends.
            NetworkSpeedMeasureActivity.showStoppedState(this.activity, 200L);
        }
    }
}
