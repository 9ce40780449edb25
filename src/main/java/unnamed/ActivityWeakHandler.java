/*
 * Handles messages for the main traffic activity through a weak reference, so queued messages do
 * not keep the activity strongly reachable. A message is looked at only while the activity is
 * still referenced and not finishing.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.qihoo.nettraffic.ui.NetTrafficMainActivity;

import java.lang.ref.WeakReference;

public class ActivityWeakHandler extends Handler {
    /**
     * The reference is set once in the constructor; get() returns null after the activity is
     * collected.
     */
    private final WeakReference activityRef;

    public ActivityWeakHandler(NetTrafficMainActivity act) {
        this.activityRef = new WeakReference(act);
    }

    @Override
    public void handleMessage(Message msg) {
        if (this.activityRef != null) {
            Activity activity = (Activity) this.activityRef.get();
            // A finishing activity is treated like a collected one, so late messages are dropped.
            if (activity != null && !activity.isFinishing()) {
                switch (msg.what) {
                }
            }
        }
    }
}
