package com.qihoo360.mobilesafe.util;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.qihoo.vpnmaster.settings.NetOptHelper;

import com.qihoo360.mobilesafe.dual.DualMainEntry;
import com.qihoo360.mobilesafe.dual.base.BaseDualPhone;

import unnamed.TrafficUtils;

/**
 * Phone state helpers of the host.
 */
public class PhoneUtil {

    /**
     * True when the card in the slot can use the mobile network: it is available and airplane
     * mode is off.
     */
    public static boolean isMobileAvail(Context context, int slotId) {
        if (slotId < 0 || slotId >= DualMainEntry.getDualEnv().getCardCount()) {
            return false;
        }
        BaseDualPhone phone = DualMainEntry.getPhoneCard(context, slotId);
        return phone != null && phone.isAvailable()
                && Settings.System.getInt(context.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0) != 1;
    }

    /** The host's number-location database is not part of this app: no location is known. */
    public static String queryPhoneLocation(Context context, String number, int slotId, boolean matchNumber) {
        return null;
    }

    /** The operator name of the SIM. */
    public static String getIspName(Context context) {
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperatorName();
    }

    public static boolean isDataConnected(Context context) {
        return NetOptHelper.isMobileConnected(context);
    }

    /** The operator of the slot's IMSI: 0 China Mobile, 1 Unicom, 2 Telecom. */
    public static int getTelecomIndexFromImsi(Context context, int slotId) {
        return TrafficUtils.getOperatorType(context, slotId);
    }
}
