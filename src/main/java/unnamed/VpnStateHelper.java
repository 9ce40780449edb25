/*
 * Derives a VPN state code and a risk-record flag from the flowService preferences and
 * VpnService.prepare.
 */
package unnamed;

import android.content.Context;
import android.net.VpnService;
import android.text.TextUtils;

public class VpnStateHelper {

	public static int getVpnState(Context context) {
		// MODE_MULTI_PROCESS, so values written by another process are re-read.
		boolean saveReady = context.getApplicationContext().getSharedPreferences("flowService", Context.MODE_MULTI_PROCESS).getBoolean("isFlowSaveReady", false);
		// Returns 3 when the flow save flag is not set. Otherwise it returns 1 if
		// VpnService.prepare returns null (already prepared), 2 if it returns an intent, and 0 if
		// prepare throws.
		if (!saveReady) {
			return 3;
		}

		int state = 0;
		try {
			if (VpnService.prepare(context) == null) {
                state = 1;
            } else {
                state = 2;
            }
		} catch (Exception e) {
            
        }
		return state;
	}

	public static boolean hasRiskRecord(Context context) {
		String riskApp = context.getApplicationContext().getSharedPreferences("flowService", Context.MODE_MULTI_PROCESS).getString("key_vpn_wifi_risk", "");
		if (TextUtils.isEmpty(riskApp)) {
            return false;
        }
		
		// A stored risk value of at most two characters counts as no record.
		if (riskApp.length() <= 2) {
            return false;
        } else {
            return true;
        }
	}

}
