package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public class NumberNormalizer {
    /** Dial-through prefixes that operators put before a number; not part of the number itself. */
    private static final String[] IP_PREFIXES = {"17951", "17911", "12593", "17901", "10193"};

    public static String normalize(String number) {
        return normalize(number, true);
    }

    /**
     * Drops separators (spaces, dashes, brackets, dots). With stripPrefix the country code
     * (+86, 0086) and a dial-through prefix in front of an 11-digit mobile number go as well.
     */
    public static String normalize(String number, boolean stripPrefix) {
        if (TextUtils.isEmpty(number)) return "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < number.length(); i++) {
            char c = number.charAt(i);
            if (Character.isDigit(c) || (c == '+' && sb.length() == 0) || c == '*' || c == '#') sb.append(c);
        }
        String result = sb.toString();
        if (!stripPrefix) return result;
        if (result.startsWith("+86")) result = result.substring(3);
        else if (result.startsWith("0086")) result = result.substring(4);
        for (String prefix : IP_PREFIXES) {
            if (result.length() == prefix.length() + 11 && result.startsWith(prefix)) {
                result = result.substring(prefix.length());
                break;
            }
        }
        if (result.length() == 13 && result.startsWith("861")) result = result.substring(2);
        return result;
    }

    /** Two numbers match when equal once normalized, or when one ends with the other (7 digits or more). */
    public static boolean matches(String a, String b) {
        String na = normalize(a);
        String nb = normalize(b);
        if (na.length() == 0 || nb.length() == 0) return false;
        if (na.equals(nb)) return true;
        return Math.min(na.length(), nb.length()) >= 7 && (na.endsWith(nb) || nb.endsWith(na));
    }

    /** Opens the dialer on the number. */
    public static void dial(Context context, String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode(filterNumber(number))));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** An IMSI is 15 digits. */
    public static boolean isAvailableImsi(String imsi) {
        return imsi != null && imsi.matches("[0-9]{15}");
    }

    /** Digits with separators, an optional leading + and the * and # keys. */
    public static boolean isTelNumber(String s) {
        return s != null && s.matches("\\+?[0-9*#()\\-\\s.]*[0-9][0-9*#()\\-\\s.]*");
    }

    /** An 11-digit mobile number. */
    public static boolean isMobileNumber(String number) {
        return normalize(number).matches("1[3-9][0-9]{9}");
    }

    /** A fixed-line number with its area code: 0, then 9 to 11 digits. */
    public static boolean isLandlineNumber(String number) {
        return normalize(number).matches("0[1-9][0-9]{8,10}");
    }

    /** A mobile number in the China Mobile ranges. */
    public static boolean isChinaMobileNumber(String number) {
        return normalize(number).matches("1(3[4-9]|47|5[0-27-9]|78|8[2-478]|98)[0-9]{8}");
    }

    /** Drops a leading +86, 0086 or the 86 before an 11-digit mobile number. */
    public static String remove86Header(String number) {
        if (number == null) return null;
        String n = number.trim();
        if (n.startsWith("+86")) return n.substring(3);
        if (n.startsWith("0086")) return n.substring(4);
        if (n.length() == 13 && n.startsWith("861")) return n.substring(2);
        return n;
    }

    /**
     * The number as dialled: separators go, except dashes when includeDash; with includeSearchStr
     * the country code and dial-through prefix go as well.
     */
    public static String formatRealNumber(String number, boolean includeSearchStr, boolean includeDash) {
        if (!includeDash) return normalize(number, includeSearchStr);
        if (TextUtils.isEmpty(number)) return "";
        StringBuilder sb = new StringBuilder();
        for (String part : number.split("-", -1)) {
            if (sb.length() > 0) sb.append('-');
            sb.append(normalize(part, false));
        }
        return includeSearchStr ? remove86Header(sb.toString()) : sb.toString();
    }

    public static String getRealNumberForSearch(String number, boolean includeSearchStr) {
        return normalize(number, includeSearchStr);
    }

    public static String getRealNumber(String number) {
        return normalize(number);
    }

    /** Keeps what can be dialled from a displayed number. */
    public static String filterNumber(String displayNumber) {
        return normalize(displayNumber, false);
    }
}
