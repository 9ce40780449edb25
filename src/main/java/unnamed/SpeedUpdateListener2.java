/*
 * Speed meter callback that turns each event into a message for the activity's handler, so the UI
 * work happens in SpeedMeasureHandler instead of in the callback. onSpeed maps to message 3,
 * onLatency to 2, onFinish to 4, and onStatus to 5 whatever the status; onStart sends nothing.
 */
package unnamed;

import com.qihoo.nettraffic.ui.NetworkSpeedMeasureActivity;

public class SpeedUpdateListener2 extends NetSpeedCallbackStub {
    final NetworkSpeedMeasureActivity activity;

    SpeedUpdateListener2(NetworkSpeedMeasureActivity act) {
        this.activity = act;
    }

    @Override
    public void onSpeed(float speed) {
        // The float is boxed because SpeedMeasureHandler unboxes msg.obj as a Float.
        NetworkSpeedMeasureActivity.getHandler(this.activity).obtainMessage(3, Float.valueOf(speed)).sendToTarget();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStatus(int status) {
        // The status value is not passed on; every status leads to the exit-with-toast path.
        NetworkSpeedMeasureActivity.getHandler(this.activity).obtainMessage(5).sendToTarget();
    }

    @Override
    public void onFinish(float speed) {
        NetworkSpeedMeasureActivity.getHandler(this.activity).obtainMessage(4, Float.valueOf(speed)).sendToTarget();
    }

    @Override
    public void onLatency(long latency) {
        // Boxed as a Long to match the cast in SpeedMeasureHandler's case 2.
        NetworkSpeedMeasureActivity.getHandler(this.activity).obtainMessage(2, Long.valueOf(latency)).sendToTarget();
    }
}
