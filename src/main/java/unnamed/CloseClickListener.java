/*
 * Click listener that closes the speed measurement screen by finishing the activity it was built
 * with.
 */
package unnamed;

import android.view.View;

import com.qihoo.nettraffic.ui.NetworkSpeedMeasureActivity;

public class CloseClickListener implements View.OnClickListener {
    final NetworkSpeedMeasureActivity activity;

    public CloseClickListener(NetworkSpeedMeasureActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
