/*
 * Classifies the device's current connection into a small integer code. Wi-Fi takes priority;
 * otherwise the telephony network type is bucketed into 2G, 3G or 4G. Both methods swallow every
 * exception and fall back to their defaults, 0 and false.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetworkUtils4 {
	// 返回值 0:无网络或未知 1:wifi 2:2G 3:3G 4:4G
	public static int getNetworkType(Context context) {
        // 0 is also the result when the telephony service is unavailable or anything throws.
        int netType = 0;
        try {

            // Wi-Fi is checked first, so a phone connected to both Wi-Fi and LTE reports 1, not 4.
            if (isWifiConnected(context)) {
                netType = 1;
            } else {
                TelephonyManager telephonyManager = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
                if (null != telephonyManager) {
                    int subType = telephonyManager.getNetworkType();
                    // Codes map by generation: 13 (LTE) gives 4, 3 (UMTS) gives 3 and 16 (GSM)
                    // gives 2; bare numerals stand where the constant is named only in the
                    // trailing comment.
                    switch (subType) {
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case 7:/*TelephonyManager.NETWORK_TYPE_1xRTT*/
                        case 11:/*TelephonyManager.NETWORK_TYPE_IDEN*/
                        case 16:/*TelephonyManager.NETWORK_TYPE_GSM*/
                            netType = 2;
                            break;
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case 14:/*TelephonyManager.NETWORK_TYPE_EHRPD*/
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case 15:/*TelephonyManager.NETWORK_TYPE_HSPAP*/
                        case 12:/*TelephonyManager.NETWORK_TYPE_EVDO_B*/
                        case 3:/*TelephonyManager.NETWORK_TYPE_UMTS*/
                            netType = 3;
                            break;
                        case 13:/*TelephonyManager.NETWORK_TYPE_LTE*/
                            netType = 4;
                            break;
                        // Any code not listed above, such as NETWORK_TYPE_UNKNOWN, reports 0.
                        default:
                            netType = 0;
                            break;
                    }
                }
            }
        } catch (Exception e) {
        }
        return netType;
    }

	/**
	 * Returns true only when the Wi-Fi NetworkInfo exists and reports connected; a missing
	 * ConnectivityManager throws inside the try and so also gives false.
	 */
	public static boolean isWifiConnected(Context context) {
        boolean isConnected = false;

        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(
                    Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (null != networkInfo) {
                isConnected = networkInfo.isConnected();
            }
        } catch (Exception e) {
        }

        return isConnected;
    }
}
