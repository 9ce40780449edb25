package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qihoo.vpnmaster.adapter.FlowAndWifiTimeStampInfoAdapter;

/**
 * Views of a row for one encrypted Wi-Fi period.
 */
public class WifiTimeViewHolder {
    final FlowAndWifiTimeStampInfoAdapter adapter;
    public RelativeLayout rootLayout;
    public TextView dateText, durationText, statusText, wifiNameText;
    public ImageView leftBar, rightBar, lockIcon, wifiIcon;

    public WifiTimeViewHolder(FlowAndWifiTimeStampInfoAdapter adapter) {
        this.adapter = adapter;
    }
}
