package unnamed;

import android.content.Context;

import com.qihoo.vpnmaster.service.NetFileConfigController;

/**
 * An app's firewall rules as the VPN engine keeps them: the forbidden-on-Wi-Fi and the
 * forbidden-on-mobile lists of NetFileConfigController.
 */
public class FirewallRuleManager {
    private static FirewallRuleManager instance;
    private final Context context;

    private FirewallRuleManager(Context context) {
        this.context = context;
    }

    public static synchronized FirewallRuleManager getInstance() {
        if (instance == null) {
            instance = new FirewallRuleManager(AppContextHolder.appContext);
        }
        return instance;
    }

    public boolean isWifiBlocked(int uid, String pkg) {
        return NetFileConfigController.readForbidWiFiConfig(context).containsKey(pkg);
    }

    public boolean isMobileBlocked(int uid, String pkg) {
        return NetFileConfigController.readBlackConfig(context).containsKey(pkg);
    }
}
