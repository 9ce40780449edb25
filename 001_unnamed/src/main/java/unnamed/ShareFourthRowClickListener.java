package unnamed;

import android.view.View;

import com.qihoo.nettraffic.ui.NetSpeedMeasureShareActivity;

/**
 * Shares the speed result to Weibo: opens the publish screen with the text and picture.
 */
public class ShareFourthRowClickListener implements View.OnClickListener {
    final NetSpeedMeasureShareActivity activity;

    public ShareFourthRowClickListener(NetSpeedMeasureShareActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        NetSpeedMeasureShareActivity.share(this.activity, "share_weibo");
        new WeiboShareUtils(this.activity).openPublishActivity(this.activity, 0, 0,
                NetSpeedMeasureShareActivity.getShareText(this.activity), null, 0,
                NetSpeedMeasureShareActivity.getShareImagePath(this.activity));
    }
}
