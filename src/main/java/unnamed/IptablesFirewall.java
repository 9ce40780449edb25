/*
 * Blocks chosen apps from mobile or Wi-Fi networking by running iptables owner-match rules through
 * a root client service. initFirewall gets that client, makes sure a bundled iptables binary
 * exists and, when the charge state is 0, builds a chain tree hung off OUTPUT: fw_o sends each
 * matching output interface to fw_m or fw_w, and those jump to fw_r, which rejects. After a fresh
 * build it replays the saved block lists. The two block setters call initFirewall once on first
 * use, then append or delete one per-uid rule. runIptables tries the system binary first and falls
 * back to the bundled one.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;
import android.util.Pair;

import com.qihoo.nettraffic.NetTrafficApplication;
import com.qihoo360.mobilesafe.utils.BinderUtils;
import com.qihoo360.plugins.main.IFireWallManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class IptablesFirewall implements IFireWallManager {
    private static final String tag = IptablesFirewall.class.getSimpleName();

    /**
     * The trailing "+" is the iptables wildcard, so each entry matches every interface starting
     * with that prefix; setupRules sends all of them to fw_m.
     */
    private static final String[] MOBILE_IFACE_PREFIXES = {
            "rmnet+",
            "pdp+",
            "ppp+",
            "uwbr+",
            "wimax+",
            "vsnet+",
            "ccmni+",
            "cc2mni+",
            "ccinet+",
            "svnet+",
            "qmi+",
            "usb+",
            "gsm_rmnet+",
            "veth+"
    };
    /**
     * Wi-Fi counterparts of the mobile prefixes; setupRules sends these to fw_w.
     */
    private static final String[] WIFI_IFACE_PREFIXES = {
            "tiwlan+",
            "wlan+",
            "eth+",
            "ra+",
            "athwaln+",
            "mlan+"
    };

    /**
     * Created lazily by getInstance without locking.
     */
    private static IptablesFirewall instance;
    /**
     * installIptables replaces this bare name with the resolved path; if it becomes null,
     * runIptables goes straight to the bundled binary.
     */
    private static String iptablesPath = "iptables";

    private RootClientManager netService;
    private String binaryPath;
    /**
     * Cleared once the system binary returns -1; after that, every call on this instance uses only
     * the bundled binary.
     */
    boolean available = true;
    /**
     * Set at the end of initFirewall whatever the outcome, so a failed setup is not retried by the
     * block setters.
     */
    private boolean initialized = false;

    private IptablesFirewall() {
    }

    public static IptablesFirewall getInstance() {
        if (instance == null) {
            instance = new IptablesFirewall();
        }
        return instance;
    }

    @Override
    public boolean setFireWallBlockMobile(int uid, String ppkgName, boolean isBlock) {
        if (!initialized) {
            initFirewall(NetTrafficPlugin.getInstance().getAppContext());
        }
        boolean ret;
        if (isBlock) {
            ret = addOwnerRule(true, uid);
        } else {
            ret = removeOwnerRule(true, uid);
        }

        return ret;
    }

    @Override
    public boolean setFireWallBlockWifi(int uid, String ppkgName, boolean isBlock) {
        if (!initialized) {
            initFirewall(NetTrafficPlugin.getInstance().getAppContext());
        }
        boolean ret;
        if (isBlock) {
            ret = addOwnerRule(false, uid);
        } else {
            ret = removeOwnerRule(false, uid);
        }

        return ret;
    }

    /**
     * Runs in check mode, so only exit 0 counts as success; deleting a rule that is not present
     * fails.
     */
    private boolean removeOwnerRule(boolean mobile, int uid) {
        String rule = String.format("-D %s -m owner --uid-owner %d -j fw_r",
                mobile ? "fw_m" : "fw_w", uid);
        return runIptables(rule, true);
    }

    /**
     * Appends unconditionally, so blocking twice leaves two copies and one delete removes only one
     * of them.
     */
    private boolean addOwnerRule(boolean mobile, int uid) {
        String rule = String.format("-A %s -m owner --uid-owner %d -j fw_r",
                mobile ? "fw_m" : "fw_w", uid);
        return runIptables(rule, true);
    }

    @Override
    public int initFirewall(Context context) {
        int ret = -4;
        boolean success = false;

        if (PluginServiceHelper.isAvailable()) {
            ret = -3;
            // The loop body runs exactly once.
            do {
                try {
                    netService = PluginServiceHelper.getRootClientManager(context);

                    installIptables(context);

                    // Rules are rebuilt only in charge state 0; state 1 reports 1 without setting
                    // success, so saved app rules are not replayed.
                    if ((netService != null) && (ChargeUtil.getChargeState() == 0)) {
                        if (setupRules(context, netService)) {
                            success = true;
                            ret = 1;
                        } else {
                            ret = -2;
                        }
                    } else if ((netService != null) && (ChargeUtil.getChargeState() == 1)) {
                        ret = 1;
                    } else {
                        ret = -1;
                    }
                } catch (Exception e) {
                    // ret keeps its error code
                }
            } while (false);
        }

        // Marking this before applyAppRules keeps the setters it calls from re-entering
        // initFirewall.
        initialized = true;
        ChargeUtil.setChargeState(ret);
        if ((ret == 1) && (success)) {
            applyAppRules(context);
        }

        return ret;
    }

    private boolean setupRules(Context context, RootClientManager cm) {
        // Results are ignored because -N fails when the chain already exists.
        runIptables("-N fw_o", false);  // output
        runIptables("-N fw_m", false);  // mobile
        runIptables("-N fw_w", false);  // wifi
        runIptables("-N fw_r", false);  // reject

        boolean ret = false;
        // Flushing empties only the four chains above, and any earlier jump to fw_o is removed
        // before it is reinserted at the top.
        runIptables("-D OUTPUT -j fw_o", false);
        if (runIptables("-F fw_o", false)
                && runIptables("-F fw_m", false)
                && runIptables("-F fw_w", false)
                && runIptables("-F fw_r", false)
                && runIptables("-I OUTPUT -j fw_o", false)
                ) {
            // fw_r holds only the REJECT target that every per-uid rule jumps to.
            runIptables("-I fw_r -j REJECT", false);

            // Results are ignored, so prefixes the kernel does not accept do not fail setup.
            for(String prefix : MOBILE_IFACE_PREFIXES) {
                runIptables(String.format("-I fw_o -o %s -j %s", prefix, "fw_m"), false);
            }

            for(String prefix : WIFI_IFACE_PREFIXES) {
                runIptables(String.format("-I fw_o -o %s -j %s", prefix, "fw_w"), false);
            }

            // Device names saved in preferences add exact-name jumps; a null or empty name is
            // skipped, but a non-empty one must succeed for setup to report true, e.g. "wlan0"
            // gives "-I fw_o -o wlan0 -j fw_w".
            String mobileName1 = TrafficPreferences.getInstance().getString("net_dev_mobile", null);
            String mobileName2 = TrafficPreferences.getInstance().getString("net_dev_mobile_sim2", null);
            String wifiName = TrafficPreferences.getInstance().getString("net_dev_wifi", null);

            if ((TextUtils.isEmpty(mobileName1) || runIptables(String.format("-I fw_o -o %s -j %s", mobileName1, "fw_m"), false))
                    && (TextUtils.isEmpty(mobileName2) || runIptables(String.format("-I fw_o -o %s -j %s", mobileName2, "fw_m"), false))
                    && (TextUtils.isEmpty(wifiName) || runIptables(String.format("-I fw_o -o %s -j %s", wifiName, "fw_w"), false))) {
                ret = true;
            }

        }

        return ret;
    }

    private boolean installIptables(Context context) {
        // An old binary name in the private bin directory is deleted; the current one is copied
        // from the raw resource with mode 755 only when missing.
        File bindir = context.getDir("bin", Context.MODE_PRIVATE);
        File oldBinary = new File(bindir, "iptables_armv5");
        if (oldBinary.exists()) {
            oldBinary.delete();
        }
        File binary = new File(bindir, "itv5");
        binaryPath = binary.getPath();
        iptablesPath = NetworkUtils.resolveExecutablePath(iptablesPath);

        return binary.exists() || NetworkUtils.copyRawAndChmod(context, R.raw.itv5, binary, "755");
    }

    private boolean runIptables(String arg, boolean isCheck) {
        // Reconnect to the root service if needed.
        if (netService == null) {
            if (PluginServiceHelper.isAvailable()) {
                try {
                    netService = PluginServiceHelper.getRootClientManager(NetTrafficApplication.getGlobalContext());
                } catch (Exception e) {
                }
            }
            if (netService == null) return false;
        }

        List<String> argv = new ArrayList<String>(10);
        // Arguments are split on single spaces, so none may contain a space, and a double space
        // yields an empty argument.
        for (String a : arg.split(" ")) {
            argv.add(a);
        }

        // Try iptables, fall back to alt binary if needed
        if (null != iptablesPath && available) {
            int ret = netService.runResolved(iptablesPath, argv, null, 1000);
            // In check mode only exit 0 counts; only -1 disables the system binary for all
            // later calls on this instance.
            if (isCheck) {
                if (ret == 0) return true;
                if (ret == -1) {
                    available = false;
                }
            } else {
                // Outside check mode exit 1 is also accepted, which lets repeated setup commands
                // such as -N on an existing chain pass.
                if (ret == 0 || ret == 1)
                    return true;

                if (ret == -1) {
                    available = false;
                }
            }
        }

        // Reached when the system binary is disabled, has no path, or returned a failing code; the
        // same acceptance rules apply.
        int ret = netService.runResolved(binaryPath, argv, null, 1000);

        if (isCheck) {
            return ret == 0;
        } else {
            return (ret == 0 || ret == 1);
        }
    }


    /**
     * Reloads three saved package lists and, for each installed app in one, reapplies the block
     * and records it in FirewallProvider with kind 0 for mobile, 1 for Wi-Fi, and 2 for the bg_m
     * list. The bg_m list only adds a record, and only while TrafficUtils.isEnabled is true.
     */
    private void applyAppRules(Context context) {
        List<String> bgm_appList = AppListParser.loadList(context, "bg_m");
        Set<String> m_bg_set = new HashSet<String>(bgm_appList);

        List<String> m_appList = AppListParser.loadList(context, "fw_m");
        Set<String> m_block_set = new HashSet<String>(m_appList);

        List<String> w_appList = AppListParser.loadList(context, "fw_w");
        Set<String> w_block_set = new HashSet<String>(w_appList);

        List<ApplicationInfo> appList = BinderUtils.getInstalledApplications(context.getPackageManager(), 0);
        for (ApplicationInfo info : appList) {
            String pkgName = info.packageName;
            if (m_block_set.contains(pkgName)) {
                setFireWallBlockMobile(info.uid, pkgName, true);
                FirewallProvider.add(context, 0, pkgName);
            }

            if (w_block_set.contains(pkgName)) {
                setFireWallBlockWifi(info.uid, pkgName, true);
                FirewallProvider.add(context, 1, pkgName);
            }

            if (TrafficUtils.isEnabled() && m_bg_set.contains(pkgName)) {
                FirewallProvider.add(context, 2, pkgName);
            }
        }
    }


    /**
     * These remaining interface methods have no effect: the status and record queries return null,
     * the alive check returns false, and the setters return without acting.
     */
    @Override
    public Pair getFireWallStatus(int uid, String packageName) {
        return null;
    }

    @Override
    public boolean getFireStillAlive() {
        return false;
    }

    @Override
    public List getAllFireWallRecord() {
        return null;
    }

    @Override
    public void setFireWallStatus(int uid, String packageName, boolean isBlock3g, boolean isBlockWifi) {

    }

    @Override
    public void startProtectService() {
        return;
    }

    @Override
    public void setFireWallBlock3G(int uid, String packageName, boolean isBlock) {
        return;
    }

}
