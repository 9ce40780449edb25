package unnamed;

import android.widget.TextView;

import com.qihoo.vpnmaster.adapter.FlowAndWifiTimeStampInfoAdapter;

/**
 * View of a row for Wi-Fi time without encryption.
 */
public class UnencryptedWifiViewHolder {
    final FlowAndWifiTimeStampInfoAdapter adapter;
    public TextView textView;

    public UnencryptedWifiViewHolder(FlowAndWifiTimeStampInfoAdapter adapter) {
        this.adapter = adapter;
    }
}
