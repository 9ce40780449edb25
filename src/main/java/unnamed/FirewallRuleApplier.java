package unnamed;

import com.qihoo.nettraffic.ui.firewall.FirewallItem;
import com.qihoo.nettraffic.ui.firewall.FirewallType;
import com.qihoo.vpnmaster.aidl.IFlowCtrlService;

import java.util.List;

/**
 * Applies a firewall rule to one app through the flow-control service and the background-block
 * list (net type 2 is mobile data, 1 is Wi-Fi, as the this-month tab uses them), and sets the
 * item's states to match: 1 allowed, 0 blocked.
 */
public class FirewallRuleApplier {

    public static void applyFirewallType(FirewallItem item, FirewallType type, IFlowCtrlService service) {
        boolean mobile = type == FirewallType.FW_ALLOW || type == FirewallType.FW_BACK;
        boolean wifi = type != FirewallType.FW_FORBID;
        boolean back = type != FirewallType.FW_BACK;
        AppNetPolicyManager policy = new AppNetPolicyManager(AppContextHolder.appContext, service);
        if (back) {
            policy.removeBlackFlow(item.pkg);
        } else {
            policy.insertBlackFlow(item.pkg, item.uid);
        }
        if (mobile) {
            policy.cancelForbidNet(item.pkg, 2);
        } else {
            policy.addForbidNet(item.pkg, 2);
        }
        if (wifi) {
            policy.cancelForbidNet(item.pkg, 1);
        } else {
            policy.addForbidNet(item.pkg, 1);
        }
        item.stateMobile = mobile ? 1 : 0;
        item.stateWifi = wifi ? 1 : 0;
        item.stateDefault = back ? 1 : 0;
    }

    /**
     * blocked: blocks the background data of each app that is still open on mobile data and in the
     * background; else lifts every rule of each app that has one.
     */
    public static void applyToItems(List<FirewallItem> items, boolean blocked, IFlowCtrlService service) {
        for (FirewallItem item : items) {
            boolean open = item.stateMobile == 1 && item.stateDefault == 1;
            if (open == blocked) {
                applyFirewallType(item, blocked ? FirewallType.FW_BACK : FirewallType.FW_ALLOW, service);
            }
        }
    }
}
