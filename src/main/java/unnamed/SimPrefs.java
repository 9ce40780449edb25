/*
 * Reads per-SIM settings from the IPC preferences, deriving the key for the second card slot from
 * the base key.
 */
package unnamed;

import android.content.Context;

public class SimPrefs {
    public static String cardKey(String key, int cardSlot) {
        // Slot 1 appends _card2, so ip_call_header_custom becomes ip_call_header_custom_card2; any
        // other slot keeps the base key.
        if (cardSlot == 1) {
            key = new StringBuilder(String.valueOf(key)).append("_card2").toString().intern();
        }
        return key;
    }

    public static boolean isDualCardEnabled(Context context, int cardSlot) {
        return false;
    }

    public static String getCallHeader(Context context, int cardSlot) {
        return IpcPrefs.getString(cardKey("ip_call_header_custom", cardSlot), "", null);
    }

    public static String getSimOperator(Context context, int cardSlot) {
        return IpcPrefs.getString(cardKey("sim_ownership_operator", cardSlot), "", null);
    }

}
