package com.qihoo360.mobilesafe.dualphonesdk;

import android.content.Context;
import android.telephony.SubscriptionManager;

/**
 * Picks the scheme section from the cards the phone holds now.
 */
public class CardSelector {
    public static byte selectedSim = 0;
    private final Context context;

    public CardSelector(Context context) {
        this.context = context;
    }

    /**
     * How many cards are active.
     */
    public byte detectSim() {
        SubscriptionManager sm = (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
        return (byte) sm.getActiveSubscriptionInfoCount();
    }

    public String getSection(byte sim) {
        return sim >= 2 ? "android5" : "default";
    }
}
