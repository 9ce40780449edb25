/*
 * Keeps the last seen IMSI and ICCID for each SIM slot in TrafficPreferences and compares them
 * with what the phone card reports now. The change checks write the live value when nothing is
 * stored yet, so the first check on a slot records a baseline and reports no change.
 * refreshSimIdentity overwrites both stored values with the live ones. resetSimSettings returns
 * the slot's quota, discount, charge and operator data to initial values.
 */
package unnamed;

import android.content.Context;

import com.qihoo360.mobilesafe.dual.DualMainEntry;
import com.qihoo360.mobilesafe.dual.base.BaseDualPhone;

public class SimSettingsHelper {

    public static String getImsi(int sim) {
        String key = QuotaKeys.buildSimKey("sim_settings_imsi", sim);
        return TrafficPreferences.getInstance().getString(key, null);
    }

    public static void setImsi(String val, int sim) {
        TrafficPreferences.getInstance().setString(QuotaKeys.buildSimKey("sim_settings_imsi", sim), val);
    }

    public static String getIccid(int sim) {
        String key = QuotaKeys.buildSimKey("sim_settings_iccid", sim);
        return TrafficPreferences.getInstance().getString(key, null);
    }

    public static void setIccid(String val, int sim) {
        TrafficPreferences.getInstance().setString(QuotaKeys.buildSimKey("sim_settings_iccid", sim), val);
    }

    /**
     * Both checks run before the result is combined, so each can seed its own baseline; a change
     * is reported only when IMSI and ICCID both differ from their stored values.
     */
    public static boolean isSimChanged(int sim) {
        boolean imsiChanged = imsiChanged(sim);
        boolean iccidChanged = iccidChanged(sim);
        return imsiChanged && iccidChanged;
    }

    /**
     * Throws NullPointerException when getDualPhone returns null, for example for a slot above 1
     * on a two-card device.
     */
    public static void refreshSimIdentity(int sim) {
        BaseDualPhone bp = getDualPhone(sim);
        setImsi(bp.getIMSI(), sim);
        setIccid(bp.getSimSerialNumber(), sim);
    }

    /**
     * Balance becomes negative infinity, balance and charge times -1 and record time 0;
     * iccid_diff_simid is reset to -1 as a single global key, not per slot.
     */
    public static void resetSimSettings(Context context, int sim) {
        TrafficSettings.refreshSimInfo(context, sim);
        GprsQuotaManager.resetQuota(sim);
        NetDiscountConfig.resetDiscountConfig(context, sim);
        ChargeUtil.setBalance(Float.NEGATIVE_INFINITY, sim);
        ChargeUtil.setBalanceTime(-1L, sim);
        ChargeUtil.setChargeTime(-1L, sim);
        ChargeUtil.setRecordTime(0L, sim);
        TrafficSettings.setOperatorName(context, null, sim);
        TrafficSettings.resetDiffPopImsi(sim);
        TrafficPreferences.getInstance().setInt("iccid_diff_simid", -1);
        ChargeUtil.setChargeFlag(sim, false);
        ChargeUtil.setChargeState(sim, 0);
    }

    /**
     * A blank live IMSI gives false and leaves storage alone; a blank stored IMSI gets the live
     * value written and gives false; only two non-blank, unequal values give true, compared
     * exactly without trimming.
     */
    private static boolean imsiChanged(int sim) {
        boolean imsi_changed = false;
        BaseDualPhone dualcardphone = getDualPhone(sim);
        String imsi = dualcardphone.getIMSI();
        if (imsi != null
                && !imsi.trim().equals("")) {
            String storedImsi = getImsi(sim);
            if (storedImsi != null && !storedImsi.trim().equals("")) {
                if (!storedImsi.equals(imsi))
                    imsi_changed = true;
            } else {
                setImsi(imsi, sim);
            }
        }
        return imsi_changed;
    }

    /**
     * Same rules as imsiChanged, applied to the SIM serial number.
     */
    private static boolean iccidChanged(int sim) {
        boolean iccid_changed = false;
        BaseDualPhone dualcardphone = getDualPhone(sim);
        String iccid = dualcardphone.getSimSerialNumber();
        if (iccid != null
                && !iccid.trim().equals("")) {
            String storedIccid = getIccid(sim);
            if (storedIccid != null && !storedIccid.trim().equals("")) {
                if (!storedIccid.equals(iccid))
                    iccid_changed = true;
            } else {
                setIccid(iccid, sim);
            }
        }
        return iccid_changed;
    }

    /**
     * With two cards, slots 0 and 1 select their own card and higher slots give null; with any
     * other card count the slot is ignored and card 0 is used.
     */
    private static BaseDualPhone getDualPhone(int sim) {
        BaseDualPhone dualcardphone;
        if (DualMainEntry.getDualEnv().getCardCount() == 2) {
            if (sim > 1)
                dualcardphone = null;
            else {
                Context context = NetTrafficPlugin.getInstance().getAppContext();
                dualcardphone = DualMainEntry.getPhoneCard(context,
                        sim);
            }
        } else {
            dualcardphone = DualMainEntry.getPhoneCard(NetTrafficPlugin.getInstance().getAppContext(), 0);
        }
        return dualcardphone;
    }
}
