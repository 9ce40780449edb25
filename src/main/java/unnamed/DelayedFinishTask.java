package unnamed;

import android.app.Activity;

/**
 * Posted with a delay: finishes the activity when it runs.
 */
public class DelayedFinishTask implements Runnable {

    final Activity activity;

    public DelayedFinishTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
