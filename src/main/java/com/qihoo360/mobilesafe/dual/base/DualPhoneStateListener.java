package com.qihoo360.mobilesafe.dual.base;

import android.telephony.ServiceState;

/**
 * Phone-state callbacks with the card (0 or 1) they come from.
 */
public class DualPhoneStateListener {

    public void onCallStateChanged(int state, String incomingNumber, int simId) {
    }

    public void onServiceStateChanged(ServiceState serviceState, int simId) {
    }
}
