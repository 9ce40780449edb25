package unnamed;

import android.view.View;

import com.qihoo.vpnmaster.OneAppFlowDetailsActivity2;
import com.qihoo.vpnmaster.R;

/**
 * A tap on the app's summary opens the firewall choice under it, with its arrow turned up; a tap
 * while it is open closes it.
 */
public class AppSummaryClickListener implements View.OnClickListener {
    final OneAppFlowDetailsActivity2 activity;

    public AppSummaryClickListener(OneAppFlowDetailsActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.summaryController.isShowing()) {
            activity.summaryController.dismiss();
        } else {
            activity.summaryController.showAt(v);
            v.findViewById(R.id.drop_down_arrow).setRotation(180);
        }
    }
}
