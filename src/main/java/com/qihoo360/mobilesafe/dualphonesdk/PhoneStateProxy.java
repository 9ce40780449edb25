package com.qihoo360.mobilesafe.dualphonesdk;

import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;

import com.qihoo360.mobilesafe.dual.base.DualPhoneStateListener;

/**
 * Listens on one card and hands its call and service states to a DualPhoneStateListener with
 * that card's slot.
 */
public class PhoneStateProxy extends PhoneStateListener {
    private final DualPhoneStateListener listener;
    private final int slot;

    public PhoneStateProxy(DualSimTelephony telephony, DualPhoneStateListener listener, int slot) {
        this.listener = listener;
        this.slot = slot;
    }

    /**
     * The form the MSIM models use; the card's own TelephonyManager already belongs to its
     * subscription, so mode changes nothing here.
     */
    public PhoneStateProxy(DualSimTelephony telephony, DualPhoneStateListener listener, int slot, int mode) {
        this(telephony, listener, slot);
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        listener.onCallStateChanged(state, incomingNumber, slot);
    }

    @Override
    public void onServiceStateChanged(ServiceState serviceState) {
        listener.onServiceStateChanged(serviceState, slot);
    }
}
