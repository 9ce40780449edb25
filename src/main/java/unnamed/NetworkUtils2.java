/*
 * Static helpers for network details: the SSID of the connected Wi-Fi network, conversions between
 * dotted IPv4 strings and ints, and a check for a fixed package among running app processes. The
 * first three catch exceptions and return a fallback value instead of throwing; isFreeWifiRunning
 * has no such guard.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.util.List;

/**
 * 网络相关的工具
 */
class NetworkUtils2 {

    /**
     * Returns "" for a null context or on any exception. The SSID is first taken from the scan
     * result whose BSSID equals the current connection's; if none matches, the connection's own
     * SSID is used with single and double quotes removed, since the platform reports it wrapped in
     * double quotes.
     */
    public static String getConnectedSsid(Context ctx) {
        if (ctx == null) {
            return "";
        }

        String connectedSsid = "";
        try {
            WifiManager wfManager = (WifiManager) ctx.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            List<ScanResult> infos = wfManager.getScanResults();
            WifiInfo wfInfo = wfManager.getConnectionInfo();
            if (infos != null) {
                if (wfInfo != null) {
                    String bssid = wfInfo.getBSSID();
                    for (ScanResult res : infos) {
                        // If several scan results share the BSSID, the last one in the list wins.
                        if (res.BSSID.equals(bssid)) {
                            connectedSsid = res.SSID;
                        }
                    }
                }
                infos.clear();
            }
            if (TextUtils.isEmpty(connectedSsid) && wfInfo != null) {
                String ssid = wfInfo.getSSID();
                if (ssid != null) {
                    connectedSsid = ssid.replaceAll("'|\"", "");
                }
            }
        } catch (Exception e) {
        }
        return connectedSsid;
    }

    /**
     * Parses a.b.c.d into (a << 24) + (b << 16) + (c << 8) + d, first octet in the highest byte,
     * so a first octet of 128 or more gives a negative int. Any parse failure, including a null or
     * dotless string, yields -1.
     */
    public static int ipToInt(String addr) {
        int retval = -1;
        try {
            int[] i = new int[4];
            int pos1 = addr.indexOf(".");
            int pos2 = addr.indexOf(".", pos1 + 1);
            int pos3 = addr.indexOf(".", pos2 + 1);

            i[0] = Integer.parseInt(addr.substring(0, pos1));
            i[1] = Integer.parseInt(addr.substring(pos1 + 1, pos2));
            i[2] = Integer.parseInt(addr.substring(pos2 + 1, pos3));
            i[3] = Integer.parseInt(addr.substring(pos3 + 1));

            retval = (i[0] << 24) + (i[1] << 16) + (i[2] << 8) + i[3];
        } catch (Exception e) {
        }
        return retval;
    }

    /**
     * Converts an int-encoded IPv4 address, lowest byte first, into
     * dotted-decimal form.
     * 
     * @param addr
     *            The int-encoded address.
     * 
     * @return A dotted-decimal string describing the same address.
     */
    public static String intToIp(final int addr) {
        String retval = "";
        try {
            retval = (addr & 0xFF) + "." + (addr >> 8 & 0xFF) + "."
                    + (addr >> 16 & 0xFF) + "." + (addr >> 24 & 0xFF);

        } catch (Exception e) {
        }
        return retval;
    }

    /**
     * Returns true when any running process with a uid of 10000 or more, the Android application
     * range, lists the fixed package name in its pkgList. A null or empty process list gives
     * false; a null context throws.
     */
    public static boolean isFreeWifiRunning(final Context ctx) {
        boolean ret = false;
        ActivityManager am = (ActivityManager) ctx.getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> alp = am.getRunningAppProcesses();
        if (alp == null || alp.size() == 0) {
            return ret;
        }
        for (ActivityManager.RunningAppProcessInfo rapi : alp) {
            // filter system process
            if (rapi.uid < 10000) {
                continue;
            }
            String[] pkgs = rapi.pkgList;
            for (String s : pkgs) {
                if ("com.qihoo.freewifi".equals(s)) {
                    return true;
                }
            }
        }
        return false;
    }
    
}
