package com.qihoo360.mobilesafe.dualphonesdk;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;

import com.qihoo360.mobilesafe.dual.base.DualPhoneStateListener;

/**
 * One listener for both cards of a CDMA+GSM phone: the phone type in use tells the card.
 */
public class PhoneStateAdapter extends PhoneStateListener {
    private final DualSimTelephony2 telephony;
    private final DualPhoneStateListener listener;

    public PhoneStateAdapter(DualSimTelephony2 telephony, DualPhoneStateListener listener) {
        this.telephony = telephony;
        this.listener = listener;
    }

    private int currentCard() {
        TelephonyManager tm = (TelephonyManager) telephony.appContext.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getPhoneType() == telephony.getSecondaryPhoneType() ? 1 : 0;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        listener.onCallStateChanged(state, incomingNumber, currentCard());
    }

    @Override
    public void onServiceStateChanged(ServiceState serviceState) {
        listener.onServiceStateChanged(serviceState, currentCard());
    }
}
