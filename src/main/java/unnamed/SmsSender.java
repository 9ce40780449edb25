/*
 * Sends a text message either through a chosen SIM slot via the dual-phone layer or through the
 * platform's default SmsManager, and reports the outcome as a boolean. When the caller passes no
 * PendingIntent, both paths supply a fallback immutable broadcast with the action "sendSms", then
 * split the text into parts. The slot path uses the multipart API only when the text splits into
 * more than one part, while the default path uses it whenever divideMessage returns a list.
 * Exceptions thrown while sending are caught and give false.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;

import com.qihoo360.mobilesafe.dual.DualMainEntry;
import com.qihoo360.mobilesafe.dual.base.BaseDualPhone;
import com.qihoo360.mobilesafe.util.PhoneUtil;

import java.util.ArrayList;

public class SmsSender {
    public static boolean sendSmsForSlot(Context context, String phoneNum, String msgText, PendingIntent intent, int slotid) {
        // Returns false at once when PhoneUtil.isMobileAvail rejects the slot, before any intent
        // is built or any text is split.
        if (!PhoneUtil.isMobileAvail(context, slotid)) {
            return false;
        }

        boolean sent = false;
        try {
            PendingIntent pi = intent;

            if (pi == null) {
                // With request code 0 and a fixed action, every fallback call resolves to the same
                // PendingIntent instead of creating a new one each time.
                pi = PendingIntent.getBroadcast(context, 0, new Intent("sendSms"), PendingIntent.FLAG_IMMUTABLE);
            }

            ArrayList<String> messages = (ArrayList<String>) DualMainEntry.getDualTelephony().getSmsFragmentText(msgText);
            BaseDualPhone myPhoneCard = DualMainEntry.getPhoneCard(context, slotid);

            // A null list or a single part goes to sendTextMessage with the unsplit text; a text
            // that splits into three parts is sent as three parts, each reporting to the same
            // PendingIntent.
            if (messages != null && messages.size() > 1) {
                ArrayList<PendingIntent> sentIntents = null;
                if (pi != null) {
                    sentIntents = new ArrayList<PendingIntent>();
                    // One sent-intent per part, all the same object, so the receiver is notified
                    // for each part but cannot tell the parts apart.
                    for (int i = 0; i < messages.size(); i++) {
                        sentIntents.add(pi);
                    }
                }

                // If the card is not available, nothing is sent and the method falls through to
                // return false.
                if (myPhoneCard.isAvailable()) {
                    return myPhoneCard.sendMultipartTextMessage(phoneNum, null, messages, sentIntents, null);
                }
            } else {
                if (myPhoneCard.isAvailable()) {
                    sent = myPhoneCard.sendTextMessage(phoneNum, null, msgText, pi, null) ? true : false;
                }
            }
        } catch (Exception th) {

        }

        return sent;
    }

    public static boolean sendSms(Context context, String phoneNum, String msgText, PendingIntent intent) {
        boolean sent = false;
        try {
            PendingIntent pi = intent;

            if (pi == null) {
                pi = PendingIntent.getBroadcast(context, 0, new Intent("sendSms"), PendingIntent.FLAG_IMMUTABLE);
            }

            SmsManager smsManager = SmsManager.getDefault();
            ArrayList<String> messages = smsManager.divideMessage(msgText);

            if (messages != null) {
                ArrayList<PendingIntent> sentIntents = null;
                if (pi != null) {
                    sentIntents = new ArrayList<PendingIntent>();
                    for (int i = 0; i < messages.size(); i++) {
                        sentIntents.add(pi);
                    }
                }

                smsManager.sendMultipartTextMessage(phoneNum, null, messages, sentIntents, null);
            } else {
                smsManager.sendTextMessage(phoneNum, null, msgText, pi, null);
            }

            // Reached only when the send call returned without throwing, so true means the request
            // was handed to SmsManager, not that the message was delivered.
            sent = true;
        } catch (Throwable th) {

        }

        return sent;
    }
}
