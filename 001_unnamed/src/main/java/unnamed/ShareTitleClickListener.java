package unnamed;

import android.view.View;

import com.qihoo.nettraffic.ui.NetSpeedMeasureShareActivity;

/**
 * Title bar back button of the share screen.
 */
public class ShareTitleClickListener implements View.OnClickListener {
    final NetSpeedMeasureShareActivity activity;

    public ShareTitleClickListener(NetSpeedMeasureShareActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
