package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.qihoo.nettraffic.ui.firewall.FirewallType;
import com.qihoo.vpnmaster.OneAppFlowDetailsActivity2;

/**
 * The rule chosen in the firewall popup (in the order of FirewallType) goes to the app.
 */
public class FirewallTypeSelectListener implements AdapterView.OnItemClickListener {
    final OneAppFlowDetailsActivity2 activity;

    public FirewallTypeSelectListener(OneAppFlowDetailsActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.setAppFirewallType(FirewallType.values()[position]);
    }
}
