package com.qihoo360.mobilesafe.dualphonesdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import com.qihoo360.mobilesafe.dual.base.BaseDualPhone;
import com.qihoo360.mobilesafe.dual.base.DualPhoneStateListener;

import java.util.ArrayList;

/**
 * Call states from the phone-state broadcast, for models whose cards do not report them.
 */
public class PhoneStateReceiver extends BroadcastReceiver {
    private final ArrayList<BaseDualPhone> cards;
    private final ArrayList<DualPhoneStateListener> listeners = new ArrayList<DualPhoneStateListener>();

    public PhoneStateReceiver(ArrayList<BaseDualPhone> cards) {
        this.cards = cards;
    }

    /**
     * Events without the call-state bit drop the listener.
     */
    public synchronized void listen(DualPhoneStateListener listener, int events) {
        listeners.remove(listener);
        if ((events & PhoneStateListener.LISTEN_CALL_STATE) != 0) {
            listeners.add(listener);
        }
    }

    public synchronized ArrayList<DualPhoneStateListener> getListeners() {
        return listeners;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String extra = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        int state = TelephonyManager.EXTRA_STATE_RINGING.equals(extra) ? TelephonyManager.CALL_STATE_RINGING
                : TelephonyManager.EXTRA_STATE_OFFHOOK.equals(extra) ? TelephonyManager.CALL_STATE_OFFHOOK
                : TelephonyManager.CALL_STATE_IDLE;
        String number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
        int slot = intent.getIntExtra(SubscriptionManager.EXTRA_SLOT_INDEX, 0);
        if (slot < 0 || slot >= cards.size()) {
            slot = 0;
        }
        ArrayList<DualPhoneStateListener> copy;
        synchronized (this) {
            copy = new ArrayList<DualPhoneStateListener>(listeners);
        }
        for (DualPhoneStateListener listener : copy) {
            listener.onCallStateChanged(state, number, slot);
        }
    }
}
