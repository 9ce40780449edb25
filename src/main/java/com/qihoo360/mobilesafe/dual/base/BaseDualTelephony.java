package com.qihoo360.mobilesafe.dual.base;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.android.internal.telephony.ITelephony;

import java.util.ArrayList;

/**
 * One device's way of telling the two SIM cards apart: cards per slot, the card of a call, SMS or
 * MMS row or intent, data state and phone-state listening.
 */
public abstract class BaseDualTelephony {

    public enum SysIdType {
        CALL, SMS, MMS
    }

    public abstract ArrayList<BaseDualPhone> getPhoneCardsList();

    public abstract int getCurrentNetCard(Context context);

    public abstract void listen(DualPhoneStateListener listener, int events);

    public abstract ArrayList<DualPhoneStateListener> getAllPhoneStateListeners();

    public abstract ITelephony getDefaultTelephonyService();

    public abstract Object getSmsFragmentText(String text);

    public abstract int getCurrentMobileState(Context context);

    public abstract boolean setMobileDataState(Context context, boolean state, boolean openSettingsOnFail);

    public abstract String[] addSimIdColumnToProjection(SysIdType type, String[] projection);

    public abstract int getSimId(SysIdType type, Cursor cursor);

    public abstract void setSimId(SysIdType type, ContentValues values, int simId);

    public abstract int getSimIdFromIntent(SysIdType type, Intent intent);

    /**
     * Card 1 stays 1; any other id is card 0.
     */
    public int checkSimId(int simId) {
        return simId == 1 ? 1 : 0;
    }

    /**
     * Extra per-card columns a device keeps beside the sim id; the strategies here keep none.
     */
    public String getExpandValueBySimId(SysIdType type, int simId) {
        return null;
    }

    public String getExpandValues(SysIdType type, Uri uri, Cursor cursor) {
        return null;
    }

    public void setExpandValues(SysIdType type, Uri uri, ContentValues values, String expandValues) {
    }
}
