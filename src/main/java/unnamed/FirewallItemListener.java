package unnamed;

import com.qihoo.nettraffic.ui.firewall.FirewallItem;
import com.qihoo.nettraffic.ui.firewall.FirewallType;

/**
 * The this-month tab as FirewallManageActivity and the list adapter see it: told when its page is
 * shown, and asked to apply a row's action (tag 300 to 303).
 */
public interface FirewallItemListener {
    boolean onFirewallItemAction(FirewallItem item, FirewallType type, int tag, int position);

    void setActive(boolean active);
}
