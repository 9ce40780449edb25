/*
 * Reports the VPN state as an int code and keeps a per-network Wi-Fi encryption flag in the
 * multi-process "flowService" preferences. The flag is saved as "1:" plus a BSSID, and the readers
 * rely on that two-character prefix.
 */
package com.qihoo.vpnmaster.utils;

import android.content.Context;
import android.net.VpnService;
import android.text.TextUtils;

import com.qihoo.vpnmaster.service.TianjiFlowVpnService;

public class VpnUtils {

    // SharedPreferences文件名
    private static final String FLOW_SERVICE = "flowService";
    public static final int VPN_ESTABLISH_ERROR = 10001;

	public static final String KEY_VPN_WIFI_RISK = "key_vpn_wifi_risk";

    /**
     * Returns 3 when the service is not ready. Otherwise it returns 1 when VpnService.prepare
     * returns null because consent is already granted, 2 when a consent intent is needed, and 0 if
     * prepare throws.
     */
    public static int getCurVPNState(Context context) {
        int ret = 0;
        if (!TianjiFlowVpnService.isVpnReady(context)) {
            ret = 3;
        } else {
        	ret = 0;
        	try {
                ret = VpnService.prepare(context) == null ? 1 : 2;
            } catch (Exception e) {
            }
        }
        return ret;
    }
    
    //============================ 以下是wifi安全相关 ============================
    
    public static boolean isStartWiFiEnc(Context context) {
    	String tempFlag = 
    			(context.getApplicationContext().getSharedPreferences(FLOW_SERVICE,
                        Context.MODE_MULTI_PROCESS) 
                        .getString(VpnUtils.KEY_VPN_WIFI_RISK, ""));
    	
    	boolean result = false;
    	
    	// A stored value longer than the "1:" prefix means encryption was enabled for some BSSID.
    	if(null != tempFlag && !"".equals(tempFlag) && tempFlag.length() > 2) {
    		result = true;
    	}
    	
    	return result;
    }
    
    public static boolean isStartWiFiEnc(Context context, String bssid) {
    	String tempFlag = 
    			(context.getApplicationContext().getSharedPreferences(FLOW_SERVICE,
                        Context.MODE_MULTI_PROCESS) 
                        .getString(VpnUtils.KEY_VPN_WIFI_RISK, ""));
    	
    	boolean result = false;
    	
    	if(null != tempFlag && !"".equals(tempFlag) && tempFlag.length() > 2) {
    		// Strips the "1:" prefix written by setStartWifiEnc, so a stored "1:x" gives "x".
    		String currentApid = tempFlag.substring(2);
    		
    		if(bssid.equals(currentApid)) {
    			result = true;
    		}
    	}
    	
    	return result;
    }
    
    public static void setStartWifiEnc(Context context, String bssid) {
    	// Overwrites any earlier BSSID, so only one network's setting is kept at a time.
    	context.getApplicationContext().getSharedPreferences(FLOW_SERVICE,
                        Context.MODE_MULTI_PROCESS).edit() 
                    .putString(VpnUtils.KEY_VPN_WIFI_RISK, "1:" + bssid).commit();
    }
    
    public static void removeWifiEncSetting(Context context) {
    	// Removing the key makes both isStartWiFiEnc overloads return false.
    	context.getApplicationContext().getSharedPreferences(FLOW_SERVICE,
                Context.MODE_MULTI_PROCESS).edit() 
            .remove(VpnUtils.KEY_VPN_WIFI_RISK).commit();
    }
}
