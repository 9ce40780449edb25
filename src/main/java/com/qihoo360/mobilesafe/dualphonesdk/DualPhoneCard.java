package com.qihoo360.mobilesafe.dualphonesdk;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telecom.TelecomManager;
import android.telephony.PhoneStateListener;
import android.telephony.SmsManager;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import com.android.internal.telephony.SmsMessageBase;

import com.qihoo360.mobilesafe.dual.DualMainEntry;
import com.qihoo360.mobilesafe.dual.base.BaseDualPhone;
import com.qihoo360.mobilesafe.dual.base.BaseDualTelephony;

import java.util.ArrayList;

/**
 * The card in one SIM slot, read through the subscription the platform keeps for that slot.
 */
public class DualPhoneCard extends BaseDualPhone {
    protected final int slot;

    public DualPhoneCard(int slot, BaseDualTelephony telephony) {
        this.slot = slot;
    }

    /**
     * The cards are kept across instances of the telephony, so each call reads the context the
     * module was last initialised with.
     */
    private Context context() {
        return DualMainEntry.getAppContext();
    }

    /**
     * The active subscription in this slot, or null when the slot holds no card.
     */
    protected SubscriptionInfo getSubscription() {
        SubscriptionManager sm = (SubscriptionManager) context().getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
        return sm.getActiveSubscriptionInfoForSimSlotIndex(slot);
    }

    /**
     * The TelephonyManager of this slot's subscription, or null without a card.
     */
    protected TelephonyManager getTelephonyManager() {
        SubscriptionInfo info = getSubscription();
        if (info == null) {
            return null;
        }
        TelephonyManager tm = (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
        return tm.createForSubscriptionId(info.getSubscriptionId());
    }

    @Override
    public boolean isAvailable() {
        TelephonyManager tm = (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
        return getSubscription() != null && tm.getSimState(slot) == TelephonyManager.SIM_STATE_READY;
    }

    @Override
    public int getPhoneType() {
        TelephonyManager tm = getTelephonyManager();
        return tm != null ? tm.getPhoneType() : TelephonyManager.PHONE_TYPE_NONE;
    }

    @Override
    public SmsMessageBase[] getSmsMessage(Object[] pdus) {
        SmsMessageBase[] messages = new SmsMessageBase[pdus.length];
        int type = getPhoneType();
        String format = type == TelephonyManager.PHONE_TYPE_CDMA ? android.telephony.SmsMessage.FORMAT_3GPP2
                : type == TelephonyManager.PHONE_TYPE_GSM ? android.telephony.SmsMessage.FORMAT_3GPP : null;
        for (int i = 0; i < pdus.length; i++) {
            android.telephony.SmsMessage message = format != null
                    ? android.telephony.SmsMessage.createFromPdu((byte[]) pdus[i], format)
                    : android.telephony.SmsMessage.createFromPdu((byte[]) pdus[i]);
            messages[i] = message != null ? message.mWrappedSmsMessage : null;
        }
        return messages;
    }

    @Override
    public String getIMSI() {
        TelephonyManager tm = getTelephonyManager();
        return tm != null ? tm.getSubscriberId() : null;
    }

    @Override
    public String getIMEI() {
        TelephonyManager tm = (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getImei(slot);
    }

    @Override
    public String getSimSerialNumber() {
        TelephonyManager tm = getTelephonyManager();
        return tm != null ? tm.getSimSerialNumber() : null;
    }

    @Override
    public int getNetworkType() {
        TelephonyManager tm = getTelephonyManager();
        return tm != null ? tm.getNetworkType() : TelephonyManager.NETWORK_TYPE_UNKNOWN;
    }

    @Override
    public int getDataState() {
        TelephonyManager tm = getTelephonyManager();
        return tm != null ? tm.getDataState() : TelephonyManager.DATA_DISCONNECTED;
    }

    @Override
    public void listen(PhoneStateListener listener, int events) {
        TelephonyManager tm = getTelephonyManager();
        if (tm != null) {
            tm.listen(listener, events);
        }
    }

    @Override
    public boolean endCall() {
        return ((TelecomManager) context().getSystemService(Context.TELECOM_SERVICE)).endCall();
    }

    @Override
    public void silenceRinger() {
        ((TelecomManager) context().getSystemService(Context.TELECOM_SERVICE)).silenceRinger();
    }

    private SmsManager getSmsManager() {
        SubscriptionInfo info = getSubscription();
        return info != null ? SmsManager.getSmsManagerForSubscriptionId(info.getSubscriptionId()) : null;
    }

    @Override
    public boolean sendTextMessage(String destAddr, String scAddr, String text, PendingIntent sentIntent,
            PendingIntent deliveryIntent) {
        SmsManager sms = getSmsManager();
        if (sms == null) {
            return false;
        }
        sms.sendTextMessage(destAddr, scAddr, text, sentIntent, deliveryIntent);
        return true;
    }

    @Override
    public boolean sendMultipartTextMessage(String destAddr, String scAddr, ArrayList<String> parts,
            ArrayList<PendingIntent> sentIntents, ArrayList<PendingIntent> deliveryIntents) {
        SmsManager sms = getSmsManager();
        if (sms == null) {
            return false;
        }
        sms.sendMultipartTextMessage(destAddr, scAddr, parts, sentIntents, deliveryIntents);
        return true;
    }

    /**
     * Dials the GSM code that forwards every call to number.
     */
    @Override
    public boolean phoneCallForwarding(Context context, String number) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + Uri.encode("**21*" + number + "#")));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
