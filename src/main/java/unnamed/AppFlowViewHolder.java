package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qihoo.vpnmaster.adapter.FlowAndWifiTimeStampInfoAdapter;

/**
 * Views of one app row of the saving screen's day list.
 */
public class AppFlowViewHolder {
    final FlowAndWifiTimeStampInfoAdapter adapter;
    public RelativeLayout rootLayout, timeLayout;
    public LinearLayout firstLayout, secondLayout;
    public TextView dateText, statusText, compressText, saveText, titleText, saveLabelText;
    public ImageView iconView, compressBar, saveBar, remainderBar, firstIcon, secondIcon;
    public ImageView appIcon1, appIcon2, appIcon3, appIcon4, appIcon5;

    public AppFlowViewHolder(FlowAndWifiTimeStampInfoAdapter adapter) {
        this.adapter = adapter;
    }
}
