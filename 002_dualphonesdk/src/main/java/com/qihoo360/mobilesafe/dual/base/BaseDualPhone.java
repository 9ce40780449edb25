package com.qihoo360.mobilesafe.dual.base;

import android.app.PendingIntent;
import android.content.Context;
import android.telephony.PhoneStateListener;

import java.util.ArrayList;

/**
 * One SIM card: its identity, its state and what can be done on it.
 */
public abstract class BaseDualPhone {

    public abstract boolean isAvailable();

    public abstract String getIMSI();

    public abstract String getIMEI();

    public abstract String getSimSerialNumber();

    public abstract int getNetworkType();

    public abstract int getDataState();

    public abstract void listen(PhoneStateListener listener, int events);

    public abstract boolean endCall();

    public abstract void silenceRinger();

    public abstract boolean sendTextMessage(String destAddr, String scAddr, String text,
            PendingIntent sentIntent, PendingIntent deliveryIntent);

    public abstract boolean sendMultipartTextMessage(String destAddr, String scAddr, ArrayList<String> parts,
            ArrayList<PendingIntent> sentIntents, ArrayList<PendingIntent> deliveryIntents);

    public abstract boolean phoneCallForwarding(Context context, String number);
}
