package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.qihoo.nettraffic.ui.firewall.FirewallOptWhiteAppDetail;
import com.qihoo.nettraffic.ui.firewall.FirewallType;

/**
 * The rule chosen in the popup goes to the row that opened it; then the list is refreshed.
 */
public class WhiteAppItemClickListener implements AdapterView.OnItemClickListener {
    final FirewallOptWhiteAppDetail detail;

    public WhiteAppItemClickListener(FirewallOptWhiteAppDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        detail.applyRule(FirewallOptWhiteAppDetail.getSelectedItem(detail), FirewallType.values()[position]);
        FirewallOptWhiteAppDetail.refreshViews(detail);
    }
}
