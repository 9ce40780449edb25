/*
 * Keeps in-memory per-SIM flags in two static fields and checks whether a time falls in a later
 * calendar month than the slot's recorded time. It also records the outcome of a traffic order
 * query.
 */
package unnamed;

import android.content.Context;

import java.sql.Date;
import java.util.Calendar;

import org.apache.commons.codec.binary.Base64;

public class SimStatusHelper {

    /**
     * networkId 1 selects the second flag; every other value, including 0 and negatives, selects
     * the first.
     */
    public static boolean getSimFlag(int networkId) {
        if (networkId == 1) {
            return sim1Flag;
        } else {
            return sim0Flag;
        }
    }

    public static void setSimFlag(boolean value, int networkId) {
        if (networkId == 1) {
            sim1Flag = value;
        } else {
            sim0Flag = value;
        }
    }

    /**
     * Year is compared first, then month, in the default time zone; December of year Y against a
     * record in January of Y gives true, the same month gives false, and any earlier year gives
     * false.
     */
    public static boolean isMonthChanged(long current, int sim) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(current));
        int cy = cal.get(Calendar.YEAR);
        int cm = cal.get(Calendar.MONTH);
        cal.setTime(new Date(ChargeUtil.getRecordTime(sim)));
        int py = cal.get(Calendar.YEAR);
        int pm = cal.get(Calendar.MONTH);
        if (cy > py) {
            return true;
        } else if (cy == py) {
            return cm > pm;
        } else {
            return false;
        }
    }

    /**
     * Query status 9 or 6 counts as success; the data, after CryptoUtils.desEncryptBytes and
     * Base64 encoding, and curtime are stored whatever the status.
     */
    public static boolean recordQueryResult(Context context, String data, int sim, long curtime) {
        int status = TrafficOrderManager.postTrafficOrderQuery(context, data, sim,
                TrafficOrderManager.buildOperatorParams(context, sim));
        boolean chargeOK = 9 == status || 6 == status;
        String sdata = new String(Base64.encodeBase64(CryptoUtils.desEncryptBytes(data, "YOUR_KEY")));
        ChargeUtil.setQueryData(sdata, sim);
        ChargeUtil.setQueryTime(curtime, sim);
        return chargeOK;
    }

    public static boolean sim0Flag = false;
    public static boolean sim1Flag = false;
}
