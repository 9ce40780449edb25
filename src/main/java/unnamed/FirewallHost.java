package unnamed;

import android.app.Activity;

import com.qihoo.nettraffic.ui.firewall.FirewallItem;
import com.qihoo.nettraffic.ui.firewall.FirewallType;

import java.util.List;

/**
 * The screen that holds a FirewallListView: applies the rules that the list's rows ask for. Each
 * call answers false when the VPN is not ready, and nothing is applied then.
 */
public interface FirewallHost {
    Activity getActivity();

    boolean updateItems(List<FirewallItem> items, boolean blocked);

    boolean updateItemType(FirewallItem item, FirewallType type);
}
