package unnamed;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Toast;

import com.qihoo.nettraffic.ui.NetSpeedMeasureShareActivity;
import com.qihoo360.plugins.share.IShareUtils;

/**
 * Shares the speed result, text and picture, to a WeChat timeline.
 */
public class ShareSecondRowClickListener implements View.OnClickListener {

    final NetSpeedMeasureShareActivity activity;

    public ShareSecondRowClickListener(NetSpeedMeasureShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NetSpeedMeasureShareActivity.share(activity, "weixin_timeline");
        IShareUtils share = ModuleProvider.getShareUtils();
        if (!share.checkWeixinShareSupport() || !share.checkWeixinTimelineSupport()) {
            Toast.makeText(activity, StringIds.netspeed_measure_share_weixin_no_support, Toast.LENGTH_SHORT).show();
            return;
        }
        share.startWeixinShare(activity, 2, activity.getString(StringIds.wx_share_title),
                NetSpeedMeasureShareActivity.getShareText(activity), BitmapFactory.decodeFile(NetSpeedMeasureShareActivity.getShareImagePath(activity)));
    }
}
