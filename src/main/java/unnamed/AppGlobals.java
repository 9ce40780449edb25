/*
 * Keeps process-wide static traffic baselines and a monitoring switch, and hands SMS sender checks
 * to AdjustDispatcher.matchesOperator.
 */
package unnamed;

import android.content.Context;

public class AppGlobals {
    public static long trafficBaselineA = 0;
    public static long trafficBaselineB = 0;
    public static boolean monitoringEnabled = true;

    public static boolean isHandleSMS(Context context, String senderNumber) {
        return AdjustDispatcher.matchesOperator(context, senderNumber);
    }
}
