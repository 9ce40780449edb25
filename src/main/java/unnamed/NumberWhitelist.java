/*
 * Decides whether a phone number counts as whitelisted. It checks fixed prefix groups, then
 * service number prefixes, then a custom call header stored for the given SIM slot.
 */
package unnamed;

import android.content.Context;

public class NumberWhitelist {

    public static final String[][] prefixGroups = {
        {"17951", "12593"},
        {"17911", "10193"},
        {"17901", "11808"},
    };

    public static final String[] testNumbers = {
        "13800138000", "13800570507", "13800571505", "13800571507", "13800572507",
        "13800573507", "13800574507", "13800575507", "13800576507", "13800577507",
        "13800578507", "13800579507", "13800580507"
    };

    public static final String[] serviceNumbers = {"10131", "17900", "17909", "17910", "96531"};

    public static boolean isWhitelisted(Context context, String number, int cardSlot) {
        // Null numbers and numbers under five characters are rejected before any prefix check.
        if (number == null || number.length() < 5) {
            return false;
        }

        for (String[] prefixGroup : prefixGroups) {
            for (String prefix : prefixGroup) {
                if (number.startsWith(prefix)) {
                    return true;
                }
            }
        }

        for (String svc : serviceNumbers) {
            if (number.startsWith(svc)) {
                return true;
            }
        }

        String callHeader = SimPrefs.getCallHeader(context, cardSlot);

        // The stored header counts only when longer than four characters, and the number must
        // exceed it by more than eight characters; e.g. header 12345 needs a number of at least 14
        // characters.
        if ((callHeader != null) && (callHeader.length() > 4)) {
            if (number.startsWith(callHeader)) {
                if (number.length() > callHeader.length() + 8) {
                    return true;
                }
            }
        }
        return false;
    }

}
