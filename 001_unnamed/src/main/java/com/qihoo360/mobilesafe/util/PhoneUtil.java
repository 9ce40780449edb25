package com.qihoo360.mobilesafe.util;

import android.content.Context;
import android.provider.Settings;

import com.qihoo360.mobilesafe.dual.DualMainEntry;
import com.qihoo360.mobilesafe.dual.base.BaseDualPhone;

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
}
