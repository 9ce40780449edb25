package com.qihoo360.mobilesafe.dual.base;

import android.app.PendingIntent;
import android.content.Context;
import android.telephony.PhoneStateListener;

import com.android.internal.telephony.SmsMessageBase;

import java.util.ArrayList;

/**
 * One SIM card: its identity, its state and what can be done on it.
 */
public abstract class BaseDualPhone {

    public abstract boolean isAvailable();

    /** TelephonyManager.PHONE_TYPE_* of this card's radio. */
    public abstract int getPhoneType();

    /** The received pdus (byte arrays) parsed as this card's messages; an entry is null if its pdu does not parse. */
    public abstract SmsMessageBase[] getSmsMessage(Object[] pdus);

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
