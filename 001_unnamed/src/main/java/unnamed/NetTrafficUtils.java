package unnamed;

import java.text.DecimalFormat;

/**
 * Byte counts as a number and a unit for display.
 */
public class NetTrafficUtils {
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    /**
     * Scales bytes to the largest unit that keeps the number at least 1, cut (not rounded) to one
     * decimal: unit[0] gets the number, unit[1] the unit. Example: 1536 gives "1.5" and "KB".
     */
    public static double formatTrafficNoRound(long bytes, String[] unit) {
        double value = bytes;
        int i = 0;
        while (value >= 1024 && i < UNITS.length - 1) {
            value /= 1024;
            i++;
        }
        value = Math.floor(value * 10) / 10;
        unit[0] = new DecimalFormat("0.0").format(value);
        unit[1] = UNITS[i];
        return value;
    }
}
