/*
 * Runs one Wi-Fi safety check and fills the scanner's shared result object. It records connection
 * details, the encryption found in the scan list, reachability from an HTTP probe and whether the
 * DHCP DNS servers hit a blocklist. collectResult reports progress through notifyResult codes 0, 1
 * and 2. publishResult then delivers the final result unless ScanTimeoutHandler already did. Both
 * sides share the scanner's timedOut flag and resultInfo.
 */
package unnamed;

import android.net.DhcpInfo;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.text.format.Formatter;

import com.qihoo.nettraffic.wifisafe.impl.WifiResultInfo;
import com.qihoo360.mobilesafe.mt.SafeAsyncTask;
import com.qihoo360.plugins.main.IUtils;

import java.io.IOException;
import java.net.URI;
import java.util.Iterator;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultRedirectHandler;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

class WifiCheckTask extends SafeAsyncTask {
    final WifiSafeScanner scanner;
    /**
     * Written by LocationRedirectHandler during execute and read by checkConnectivity right after
     * it returns.
     */
    URI redirectUri;
    boolean redirected;
    /**
     * One handler is shared by every client that checkConnectivity builds, so the redirect flag
     * always lands on this task.
     */
    private final DefaultRedirectHandler redirectHandler = new LocationRedirectHandler(
            this);

    WifiCheckTask(WifiSafeScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return collectResult((Void[])params);
    }

    @Override
    protected void onPostExecute(Object result) {
        publishResult((WifiResultInfo) result);
    }

    @Override
    protected void onCancelled() {

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Cleared only here, before each run. A redirect seen by the first probe therefore still
        // counts during the retry.
        redirected = false;
    }

    protected WifiResultInfo collectResult(Void[] params) {
        // A fresh object each run; ScanTimeoutHandler may also change it while this method fills
        // it.
        scanner.resultInfo = new WifiResultInfo();
        try {
            WifiInfo wifiInfo = scanner.wifiManager.getConnectionInfo();
            if (wifiInfo != null) {
                scanner.resultInfo.ssid = NetworkUtils2.getConnectedSsid(scanner.context);
                scanner.resultInfo.bssid = wifiInfo.getBSSID();
                scanner.resultInfo.ipAddress = NetworkUtils2
                        .intToIp(wifiInfo.getIpAddress());
                // Shifts RSSI into a rough percentage: an RSSI of -55 gives "45%".
                scanner.resultInfo.signalStrength = (wifiInfo.getRssi() + 100) + "%";
                scanner.resultInfo.linkSpeed = wifiInfo.getLinkSpeed() + "Mbps";
            }

            String encryption = getConnectedEncryption();
            scanner.resultInfo.encryption = encryption;

            // For a trusted SSID with the free Wi-Fi service running, the probe is skipped and the
            // network counts as reachable with no login.
            if (scanner.isTrustedSsid() && NetworkUtils2.isFreeWifiRunning(scanner.context)) {
                scanner.resultInfo.isNetworkAvailable = true;
                scanner.resultInfo.needLogin = false;
                scanner.resultInfo.isTrusted = true;
            } else {
                // A failed probe (1) is retried once; a 2 is not retried.
                int state = checkConnectivity();
                if (1 == state) {
                    state = checkConnectivity();
                }
                // If the timeout already fired, it has reported the result, so the probe outcome
                // is dropped and null returned. publishResult then does nothing because timedOut
                // is set.
                if (scanner.timedOut) {
                    return null;
                } else {
                    // 0 marks the network reachable, 1 unreachable, and 2 a login page with a
                    // fixed login URL. Other values leave the defaults.
                    switch (state) {
                        default:
                            break;

                        case 0:
                            scanner.resultInfo.isNetworkAvailable = true;
                            break;
                        case 1:
                            scanner.resultInfo.isNetworkAvailable = false;
                            break;
                        case 2:
                            scanner.resultInfo.needLogin = true;
                            scanner.resultInfo.loginUrl = "http://m.search.example";
                            break;
                    }
                }
            }
            // Code 0 goes out before the DNS check, and codes 1 and 2 after it, all with the same
            // object.
            scanner.notifyResult(0, scanner.resultInfo);
            scanner.resultInfo.isDnsSafe = isDnsSafe();
            scanner.notifyResult(1, scanner.resultInfo);
            scanner.notifyResult(2, scanner.resultInfo);
            // Cancels the pending timeout once all three notifications have gone out.
            scanner.timeoutHandler.removeMessages(ScanTimeoutHandler.TIMEOUT);
        } catch (Exception e) {

        }
        // An exception above still returns the partly filled result, which publishResult then
        // reports.
        return scanner.resultInfo;
    }

    protected void publishResult(WifiResultInfo resultInfo) {
        System.currentTimeMillis();
        // Claims the timedOut flag so a later TIMEOUT message returns without reporting twice.
        if (!scanner.timedOut) {
            scanner.timedOut = true;
            synchronized (scanner) {
                scanner.notifyCurrentResult();
            }
        }
    }

    /**
     * Returns false only when a DHCP DNS server matches a blocklist entry. A null list, missing
     * DHCP info or any exception yields true. The list is parsed once and cached on the scanner. A
     * plain entry must equal a formatted DNS address. An entry with a dash is a range whose ends
     * go through NetworkUtils2.ipToInt and are compared with the raw DHCP values. For example,
     * ends of 100 and 200 against a dns1 of 150 give false.
     */
    private boolean isDnsSafe() {
        try {
            if (scanner.blockedAddresses == null) {
                IUtils utils = ModuleProvider.getMainUtils();
                scanner.blockedAddresses = utils.parseEncryptLatestFile(scanner.context, "wfd_encrpty.dat");
            }
            if (scanner.blockedAddresses != null) {
                DhcpInfo dhcpInfo = scanner.wifiManager.getDhcpInfo();
                if (dhcpInfo != null) {
                    String dns1 = Formatter.formatIpAddress(dhcpInfo.dns1);
                    String dns2 = Formatter.formatIpAddress(dhcpInfo.dns2);
                    for (Object obj : scanner.blockedAddresses) {
                        String blocked = (String) obj;
                        if (blocked.contains("-")) {
                            // entry is an address range "start-end"
                            String[] blockedIps = blocked.split("-");
                            // A range must split into exactly two parts; an entry such as "a-b-c"
                            // is skipped.
                            if (blockedIps == null || blockedIps.length != 2) {
                                continue;
                            }
                            long blockedDns1 = NetworkUtils2.ipToInt(blockedIps[0]);
                            long blockedDns2 = NetworkUtils2.ipToInt(blockedIps[1]);
                            long dnsIp1 = (long) dhcpInfo.dns1;
                            long dnsIp2 = (long) dhcpInfo.dns2;
                            // An entry is skipped when either end or either DNS value is -1.
                            if (blockedDns1 != -1 && blockedDns2 != -1 && dnsIp1 != -1 && dnsIp2 != -1) {
                                if (!((blockedDns1 <= dnsIp1 && dnsIp1 <= blockedDns2) || (blockedDns1 <= dnsIp2 && dnsIp2 <= blockedDns2))) {

                                    continue;
                                } else {
                                    return false;
                                }
                            } else {

                                continue;
                            }
                        } else {
                            if (!dns1.equals(blocked) && !dns2.equals(blocked)) {

                                continue;
                            }
                            return false;
                        }

                    }

                } else {
                    return true;
                }
            } else {
                return true;
            }
            return true;
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Returns the encryption label of the scan entry whose BSSID equals the connected one; the
     * last match wins. No scan list, no connection info or no match gives an empty string.
     */
    private String getConnectedEncryption() {
        String connectedEncryption = "";
        List scanResults = scanner.wifiManager.getScanResults();
        WifiInfo wifiInfo = scanner.wifiManager.getConnectionInfo();
        if (scanResults != null) {
            if (wifiInfo != null) {
                String connectedWifiBssid = wifiInfo.getBSSID();
                if (connectedWifiBssid != null) {
                    Iterator iterator = scanResults.iterator();
                    while (iterator.hasNext()) {
                        ScanResult scanResult = (ScanResult) iterator.next();
                        if (scanResult.BSSID.equals(connectedWifiBssid)) {
                            connectedEncryption = encryptionOf(scanResult);
                        }
                    }
                }
            }
            scanResults.clear();
        }
        return connectedEncryption;
    }

    /**
     * Checks the capability text in the order WEP, PSK, EAP, so an entry listing both PSK and EAP
     * reads as WPA/WPA2. None of them gives the fallback label.
     */
    private String encryptionOf(ScanResult scanResult) {
        if (scanResult.capabilities.contains("WEP")) {
            return "WEP";
        }
        if (scanResult.capabilities.contains("PSK")) {
            return "WPA/WPA2";
        }
        if (scanResult.capabilities.contains("EAP")) {
            return "EAP";
        }
        return "未加密";
    }

    // 0: reachable, 1: request failed, 2: redirected or unexpected content
    private int checkConnectivity() {
        // Starting at 2 means a 200 reply whose body is not exactly "200", or any 302, keeps this
        // value.
        int retCode = 2;
        HttpGet get = new HttpGet(Uri.parse(ConfigProperties.getProperty(scanner.context, "wifi_check_url",
                "http://s3.cdn.example/!01fc2b8a/check.css")).toString());
        BasicHttpParams params = new BasicHttpParams();
        // Both limits are 6000 ms, so a stalled probe ends in an IOException and counts as 1.
        HttpConnectionParams.setConnectionTimeout(params, 6000);
        HttpConnectionParams.setSoTimeout(params, 6000);
        DefaultHttpClient httpClient = new DefaultHttpClient(params);
        httpClient.setRedirectHandler(redirectHandler);

        get.setHeader("User-Agent", "Mozilla/5.0 (Linux; U; Android 2.2; en-us; Nexus One Build/FRF91) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1");

        try {
            HttpResponse response = httpClient.execute(get);
            // A 302 seen while following redirects keeps the result at 2, whatever the final
            // status.
            if (!this.redirected) {
                if (response.getStatusLine().getStatusCode() == 200) {
                    String body = EntityUtils.toString(response.getEntity());
                    if (body.equals("200")) {
                        retCode = 0;
                    }
                } else {
                    retCode = 1;
                }
            }
        } catch (IOException e) {
            retCode = 1;
        } finally {
            // Each probe builds its own client, so its connections are shut down here on every
            // path.
            httpClient.getConnectionManager().shutdown();
        }

        return retCode;
    }
}
