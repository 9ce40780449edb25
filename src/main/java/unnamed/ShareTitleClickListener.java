package unnamed;

import android.view.View;

import com.qihoo.nettraffic.ui.NetSpeedMeasureShareActivity;

/**
 * The share screen's title button: leaves the screen.
 */
public class ShareTitleClickListener implements View.OnClickListener {

    final NetSpeedMeasureShareActivity activity;

    public ShareTitleClickListener(NetSpeedMeasureShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
