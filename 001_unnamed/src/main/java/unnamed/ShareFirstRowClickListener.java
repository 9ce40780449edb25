package unnamed;

import android.graphics.BitmapFactory;
import android.view.View;

import com.qihoo.nettraffic.ui.NetSpeedMeasureShareActivity;
import com.qihoo.vpnmaster.R;

/**
 * Shares the speed result to WeChat (weixin_friend), with the result picture when there is one.
 */
public class ShareFirstRowClickListener implements View.OnClickListener {
    final NetSpeedMeasureShareActivity activity;

    public ShareFirstRowClickListener(NetSpeedMeasureShareActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        NetSpeedMeasureShareActivity.share(this.activity, "share_weixin_friend");
        WeiboShareUtils utils = new WeiboShareUtils(this.activity);
        if (!utils.checkWeixinShareSupport()) {
            ToastHelper.show(this.activity, R.string.netspeed_measure_share_weixin_no_support, 0);
            return;
        }
        String text = NetSpeedMeasureShareActivity.getShareText(this.activity);
        String path = NetSpeedMeasureShareActivity.getShareImagePath(this.activity);
        if (path != null) {
            utils.startWeixinShare(this.activity, 1, text, text, BitmapFactory.decodeFile(path));
        } else {
            utils.startWeixinShare(this.activity, 1, text, text);
        }
    }
}
