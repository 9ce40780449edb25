package com.qihoo360.mobilesafe.block.client;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.PhoneLookup;

/**
 * A client told of each call's ringing, off-hook and end.
 */
public interface BlockManagerPhoneStateClient {
    class PhoneState {
        public int simId;
        /** 0 incoming, 1 outgoing. */
        public int callType;
        public String phoneNumber;
        public int phoneNumberType;
        public long durationOfRing;
        public long durationOfConnection;
        public String contactName;

        public void initContactInfo(Context context) {
            contactName = null;
            if (phoneNumber == null || phoneNumber.length() == 0) {
                return;
            }
            Uri uri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));
            try (Cursor c = context.getContentResolver().query(uri,
                    new String[] {PhoneLookup.DISPLAY_NAME}, null, null, null)) {
                if (c != null && c.moveToFirst()) {
                    contactName = c.getString(0);
                }
            } catch (RuntimeException e) {
                // No contacts access: the call stays without a name.
            }
        }
    }

    void notifyRinging(Context context, PhoneState phoneState);

    void notifyOffHook(Context context, PhoneState phoneState);

    void notifyRingEnded(Context context, PhoneState phoneState);

    void notifyCallEnded(Context context, PhoneState phoneState);
}
