package com.qihoo.vpnmaster.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Builds and launches intents that open the dialer or an SMS screen, adding flags so they can
 * start from a non-Activity context.
 */
public class PhoneUtils {
    private PhoneUtils() {
    }

    public static void jumpToDialer(Context context, String number) {
        Intent it = new Intent(Intent.ACTION_DIAL);
        // setAction replaces ACTION_DIAL, so the intent goes out as ACTION_VIEW with a tel: URI.
        it.setAction(Intent.ACTION_VIEW);
        // With an empty or null number no data is set, and the intent carries only the action and
        // flags.
        if (!TextUtils.isEmpty(number))
            it.setData(Uri.parse("tel:" + number));

        it.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // NEW_TASK is needed when the context is not an Activity.
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Not wrapped in a try, so a missing handler throws to the caller, unlike jumpToSMS, which
        // catches and prints.
        context.startActivity(it);
    }

    public static void jumpToSMS(Context context, String number, String body) {
        Intent shareIntent = getSMSIntent(context, number, body);
        try {
            context.startActivity(shareIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Carries the number both in the smsto: URI and as the address extra, and the text as
     * sms_body.
     */
    public static Intent getSMSIntent(Context context, String number, String body) {
        Intent it = new Intent(Intent.ACTION_VIEW,
                Uri.parse("smsto:" + number));
        it.putExtra("sms_body", body);
        it.putExtra("address", number);
        it.setType("vnd.android-dir/mms-sms");
        it.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return it;
    }

    /**
     * Has no recipient, only the message body, and sets NEW_TASK as its only flag.
     */
    public static Intent getSMSViewIntent(Context context, String body) {
        Intent it = new Intent(Intent.ACTION_VIEW);
        it.putExtra("sms_body", body);
        it.setType("vnd.android-dir/mms-sms");
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return it;
    }

}
