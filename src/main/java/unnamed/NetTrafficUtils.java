package unnamed;

/**
 * Byte counts as a number and a unit for display.
 */
public class NetTrafficUtils {
    /** unit[0] gets the number, unit[1] the unit, as the app shows sizes elsewhere (cut, not rounded). */
    public static double formatTrafficNoRound(long bytes, String[] unit) {
        return TrafficUtils.splitSizeForDisplay(bytes, unit);
    }
}
