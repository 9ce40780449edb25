package unnamed;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Toast;

import com.qihoo.nettraffic.ui.NetSpeedMeasureShareActivity;
import com.qihoo360.plugins.share.IShareUtils;

/**
 * Shares the speed result, text and picture, to a WeChat friend.
 */
public class ShareFirstRowClickListener implements View.OnClickListener {

    final NetSpeedMeasureShareActivity activity;

    public ShareFirstRowClickListener(NetSpeedMeasureShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NetSpeedMeasureShareActivity.share(activity, "weixin_friend");
        IShareUtils share = ModuleProvider.getShareUtils();
        if (!share.checkWeixinShareSupport()) {
            Toast.makeText(activity, StringIds.netspeed_measure_share_weixin_no_support, Toast.LENGTH_SHORT).show();
            return;
        }
        share.startWeixinShare(activity, 1, activity.getString(StringIds.wx_share_title),
                NetSpeedMeasureShareActivity.getShareText(activity), BitmapFactory.decodeFile(NetSpeedMeasureShareActivity.getShareImagePath(activity)));
    }
}
