/*
 * Reports whether Wi-Fi or mobile data is connected by asking Android's ConnectivityManager about
 * each network type; every method is static and keeps no state. getCurNetType checks Wi-Fi before
 * mobile, so when both are connected it reports Wi-Fi.
 */
package com.qihoo.vpnmaster.settings;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network operations
 */
public class NetOptHelper {

    private static final String TAG = NetOptHelper.class.getSimpleName();

    /**
     * Codes returned by getCurNetType; 0 covers both a missing connectivity service and the case
     * where neither network is connected.
     */
    public static final int NO_NET_TYPE = 0;
    public static final int WIFI_NET_TYPE = 1;
    public static final int MOBILE_NET_TYPE = 2;

    /**
     * Is mobile connected
     *
     * @return Return true if is mobile connected
     */
    public static boolean isMobileConnected(Context context) {
        boolean ret = false;
        ConnectivityManager conMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service is reported as "not connected" rather than raising an
        // error.
        if (conMgr == null) {
            ret = false;
        } else {
            NetworkInfo info = conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // getNetworkInfo can return null for a network type the device lacks, which counts as
            // not connected.
            ret = info == null ? false : info.isConnected();
        }
        return ret;
    }

    /**
     * Is wifi connected
     *
     * @return Return true if is wifi connected
     */
    public static boolean isWifiConnected(Context context) {
        boolean ret = false;
        ConnectivityManager conMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Same handling as isMobileConnected, but for the Wi-Fi network type.
        if (conMgr == null) {
            ret = false;
        } else {
            NetworkInfo info = conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            ret = info == null ? false : info.isConnected();
        }
        return ret;
    }

    /**
     * Get network type
     * 
     * @return One of NO_NET_TYPE, WIFI_NET_TYPE, MOBILE_NET_TYPE
     */
    public static int getCurNetType(Context context) {

        int ret = 0;
        ConnectivityManager conMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr == null) {
            ret = NO_NET_TYPE;
        } else {
            // Wi-Fi is tested first, so with both networks up the result is WIFI_NET_TYPE (1),
            // never MOBILE_NET_TYPE (2).
            NetworkInfo info = conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (info != null && info.isConnected()) {
                ret = WIFI_NET_TYPE;
            } else {
                info = conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                // Only reached when Wi-Fi is absent or down; a null or disconnected mobile network
                // gives NO_NET_TYPE.
                ret = (info != null && info.isConnected()) ? MOBILE_NET_TYPE : NO_NET_TYPE;
            }
        }
        return ret;
    }
}
