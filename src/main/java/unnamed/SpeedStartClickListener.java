/*
 * Click listener that starts a speed test: it reports stat event "14001", shows a no-network toast
 * when offline, and otherwise, if the speed meter is connected, either enters the running state or
 * asks first.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.qihoo.nettraffic.ui.NetworkSpeedMeasureActivity;

public class SpeedStartClickListener implements View.OnClickListener {
    final NetworkSpeedMeasureActivity activity;

    public SpeedStartClickListener(NetworkSpeedMeasureActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        // Reported on every click, before any check.
        StatsReporter.report(NetworkSpeedMeasureActivity.getContext(this.activity), "14001");
        // The network check comes first, so the meter state is not looked at while offline. With
        // the network up but the meter not connected, the click has no visible effect.
        if (!NetworkUtils.isNetworkAvailable(NetworkSpeedMeasureActivity.getContext(this.activity))) {
            ToastHelper.show(NetworkSpeedMeasureActivity.getContext(this.activity), R.string.no_network_msg, Toast.LENGTH_LONG);
        } else if (NetworkSpeedMeasureActivity.getSpeedMeter(this.activity).isConnected()) {
            // On Wi-Fi the test starts at once; on other networks a dialog asks first.
            if (NetworkUtils4.isWifiConnected(NetworkSpeedMeasureActivity.getContext(this.activity))) {
                NetworkSpeedMeasureActivity.showRunningState(this.activity);
            } else {
                NetworkSpeedMeasureActivity.showExitDialog(this.activity);
            }
        }
    }
}
