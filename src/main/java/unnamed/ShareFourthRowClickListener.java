package unnamed;

import android.view.View;

import com.qihoo.nettraffic.ui.NetSpeedMeasureShareActivity;
import com.qihoo360.plugins.share.IShareUtils;

/**
 * Shares the speed result, text and picture, on Weibo.
 */
public class ShareFourthRowClickListener implements View.OnClickListener {

    final NetSpeedMeasureShareActivity activity;

    public ShareFourthRowClickListener(NetSpeedMeasureShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NetSpeedMeasureShareActivity.share(activity, "weibo");
        ModuleProvider.getShareUtils().toPublish(activity, IShareUtils.DEF_FROM_NET_TRAFFIC, -1,
                NetSpeedMeasureShareActivity.getShareText(activity), null, 0,
                NetSpeedMeasureShareActivity.getShareImagePath(activity));
    }
}
