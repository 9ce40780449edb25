package unnamed;

import android.app.Activity;
import android.app.PendingIntent;
import android.telephony.SmsManager;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSmsManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The phone's SMS radio behind SmsManager: the default manager sends from the card that the phone's SMS service
 * prefers (the default SMS card, else the only card in the phone); a message is divided as the platform divides it,
 * sent (kept as Robolectric's SmsManager keeps it, and in SENT as number and text), and each sent PendingIntent fires
 * with RESULT_OK, as the radio reports a sent part.
 */
@Implements(SmsManager.class)
public class ShadowSmsRadio extends ShadowSmsManager {
    /** The messages sent, as number and text, in order, until taken (the start command prints them). */
    public static final Queue<String[]> SENT = new ConcurrentLinkedQueue<String[]>();

    @Implementation
    protected static SmsManager getDefault() {
        int card = SubscriptionManager.getDefaultSmsSubscriptionId();
        List<SubscriptionInfo> cards = RuntimeEnvironment.getApplication()
                .getSystemService(SubscriptionManager.class).getActiveSubscriptionInfoList();
        if (!SubscriptionManager.isValidSubscriptionId(card) && cards != null && cards.size() == 1) {
            card = cards.get(0).getSubscriptionId();
        }
        return SmsManager.getSmsManagerForSubscriptionId(card);
    }

    @Implementation
    @Override
    protected void sendTextMessage(String destinationAddress, String scAddress, String text,
            PendingIntent sentIntent, PendingIntent deliveryIntent) {
        super.sendTextMessage(destinationAddress, scAddress, text, sentIntent, deliveryIntent);
        SENT.add(new String[] {destinationAddress, text});
        report(sentIntent);
    }

    @Implementation
    @Override
    protected void sendMultipartTextMessage(String destinationAddress, String scAddress, ArrayList<String> parts,
            ArrayList<PendingIntent> sentIntents, ArrayList<PendingIntent> deliveryIntents) {
        super.sendMultipartTextMessage(destinationAddress, scAddress, parts, sentIntents, deliveryIntents);
        SENT.add(new String[] {destinationAddress, String.join("", parts)});
        for (PendingIntent sentIntent : sentIntents == null ? new ArrayList<PendingIntent>() : sentIntents) {
            report(sentIntent);
        }
    }

    private static void report(PendingIntent sentIntent) {
        try {
            if (sentIntent != null) {
                sentIntent.send(Activity.RESULT_OK);
            }
        } catch (PendingIntent.CanceledException e) {
        }
    }
}
