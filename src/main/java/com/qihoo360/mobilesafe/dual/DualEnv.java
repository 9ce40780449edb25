package com.qihoo360.mobilesafe.dual;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * What the device offers: how many SIM slots, the name index of each card and the data settings.
 */
public class DualEnv {
    private final Context context;

    public DualEnv(Context context) {
        this.context = context;
    }

    /**
     * The SIM slots of the phone, at most the two cards the module handles.
     */
    public int getCardCount() {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (Build.VERSION.SDK_INT >= 30) {
            return Math.min(2, tm.getActiveModemCount());
        }
        if (Build.VERSION.SDK_INT >= 23) {
            return Math.min(2, tm.getPhoneCount());
        }
        return 1;
    }

    /**
     * Index into the default card names: card 1, card 2.
     */
    public int getCardType(int cardIndex) {
        return cardIndex;
    }

    public Intent getDataConnectionIntent() {
        Intent intent = new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * MMS can be fetched per card once the platform has per-subscription SMS managers.
     */
    public boolean isReceiveMMS() {
        return Build.VERSION.SDK_INT >= 22;
    }
}
