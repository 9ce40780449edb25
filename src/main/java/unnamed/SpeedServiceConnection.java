/*
 * Handles binding to the speed service: on connect it installs a SpeedUpdateListener2 and posts
 * what 1, which SpeedMeasureHandler turns into a clickable action button.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.qihoo.nettraffic.ui.NetworkSpeedMeasureActivity;

public class SpeedServiceConnection implements ServiceConnection {
    final NetworkSpeedMeasureActivity activity;

    public SpeedServiceConnection(NetworkSpeedMeasureActivity act) {
        this.activity = act;
    }

    /**
     * A disconnect leaves the listener and the button as they were.
     */
    @Override
    public void onServiceDisconnected(ComponentName name) {
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The speed listener is installed before what 1 is posted to make the action button
        // clickable.
        NetworkSpeedMeasureActivity.setSpeedRecorder(this.activity, new SpeedUpdateListener2(this.activity));
        // sendToTarget only queues the message, so the button changes later on the handler's
        // thread.
        NetworkSpeedMeasureActivity.getHandler(this.activity).obtainMessage(1).sendToTarget();
    }
}
