package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.qihoo.nettraffic.ui.NetSpeedMeasureShareActivity;

/**
 * Shares the speed result by SMS: opens the composer with the text.
 */
public class ShareThirdRowClickListener implements View.OnClickListener {
    final NetSpeedMeasureShareActivity activity;

    public ShareThirdRowClickListener(NetSpeedMeasureShareActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        NetSpeedMeasureShareActivity.share(this.activity, "share_msg");
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", NetSpeedMeasureShareActivity.getShareText(this.activity));
        this.activity.startActivity(intent);
    }
}
