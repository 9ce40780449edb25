package unnamed;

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
}
