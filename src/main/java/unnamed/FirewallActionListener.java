package unnamed;

import com.qihoo.nettraffic.ui.firewall.FirewallItem;
import com.qihoo.nettraffic.ui.firewall.FirewallType;

/**
 * The realtime tab as FirewallManageActivity and the list adapter see it: told when its page is
 * shown, and asked to apply a row's action.
 */
public interface FirewallActionListener {
    boolean onItemAction(FirewallItem item, FirewallType type, int actionType, int position);

    void setActive(boolean active);
}
