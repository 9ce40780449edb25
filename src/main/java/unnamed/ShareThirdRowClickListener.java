package unnamed;

import android.view.View;

import com.qihoo.nettraffic.ui.NetSpeedMeasureShareActivity;

/**
 * Shares the speed result's text by SMS.
 */
public class ShareThirdRowClickListener implements View.OnClickListener {

    final NetSpeedMeasureShareActivity activity;

    public ShareThirdRowClickListener(NetSpeedMeasureShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NetSpeedMeasureShareActivity.share(activity, "sms");
        ModuleProvider.getMainUtils().toSmsShareActivity(activity, NetSpeedMeasureShareActivity.getShareText(activity));
    }
}
