package unnamed;

import android.view.View;

import com.qihoo.nettraffic.ui.NetworkSpeedMeasureActivity;

public class SpeedStartClickListener implements View.OnClickListener {
    final NetworkSpeedMeasureActivity activity;

    public SpeedStartClickListener(NetworkSpeedMeasureActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        NetworkSpeedMeasureActivity.copyTextFor(this.activity, "14001");
        // With no network, a toast is shown and nothing starts. If the meter is unavailable, the
        // click does nothing.
        if (!NetworkUtils3.isNetworkConnected(NetworkSpeedMeasureActivity.getContextFor(this.activity))) {
            ToastUtil.show(NetworkSpeedMeasureActivity.getContextFor(this.activity), R.string.no_network_msg, 1);
        } else if (NetworkSpeedMeasureActivity.getSpeedMeter(this.activity).isAvailable()) {
            // Wi-Fi and other connections use different dialog helpers.
            if (NetworkUtils3.isWifiConnected(NetworkSpeedMeasureActivity.getContextFor(this.activity))) {
                NetworkSpeedMeasureActivity.showExitDialogFor(this.activity);
            } else {
                NetworkSpeedMeasureActivity.showExitDialogForStatic(this.activity);
            }
        }
    }
}
