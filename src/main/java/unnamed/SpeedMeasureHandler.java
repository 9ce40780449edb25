/*
 * Routes speed-test messages to the measurement activity's UI: 1 re-enables the action button, 2
 * shows a Long total, 3 shows the current speed, 4 shows and charts the average speed, and 5 exits
 * with a toast. The messages come from SpeedUpdateListener2.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.qihoo.nettraffic.ui.NetworkSpeedMeasureActivity;

public class SpeedMeasureHandler extends Handler {
    final NetworkSpeedMeasureActivity activity;

    public SpeedMeasureHandler(NetworkSpeedMeasureActivity act) {
        this.activity = act;
    }

    @Override
    public void handleMessage(Message msg) {
        switch(msg.what) {
            case 1:
                NetworkSpeedMeasureActivity.getActionButton(this.activity).setClickable(true);
                break;
            case 2:
                // msg.obj must be a Long here, and a Float for codes 3 and 4, or the cast throws.
                long totalBytes = ((Long) msg.obj).longValue();
                NetworkSpeedMeasureActivity.showTotalTraffic(this.activity, totalBytes);
                break;
            case 3:
                float speed = ((Float) msg.obj).floatValue();
                // The speed is multiplied by 1024 before display, e.g. 1.5 becomes 1536.0; the
                // average in case 4 is passed unscaled.
                NetworkSpeedMeasureActivity.showSpeed(this.activity, speed * 1024.0f);
                break;
            case 4:
                float avgSpeed = ((Float) msg.obj).floatValue();
                NetworkSpeedMeasureActivity.showAverageSpeed(this.activity, avgSpeed);
                // The same average value feeds both the text and the chart.
                NetworkSpeedMeasureActivity.drawSpeedChart(this.activity, avgSpeed);
                break;
            case 5:
                NetworkSpeedMeasureActivity.exitWithToast(this.activity);
                break;
        }
    }
}
