package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qihoo.vpnmaster.adapter.FlowAndWifiTimeStampInfoAdapter;

/**
 * Views of one day's group row.
 */
public class DayGroupViewHolder {
    final FlowAndWifiTimeStampInfoAdapter adapter;
    public LinearLayout headerLayout, contentLayout;
    public TextView dayText, durationText, labelText, saveText, usedText;
    public ImageView arrowIcon;

    public DayGroupViewHolder(FlowAndWifiTimeStampInfoAdapter adapter) {
        this.adapter = adapter;
    }
}
