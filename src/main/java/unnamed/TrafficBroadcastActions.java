/*
 * Supplies the fixed action strings that ActionSource requests. Eight of them are the shared
 * prefix followed by an upper-case suffix. The strategy-lock, API-adjust, get-code-SMS and both
 * update actions are full literals that do not use the prefix constant.
 */
package unnamed;

public class TrafficBroadcastActions implements ActionSource {
    /**
     * Ends with a dot, so each suffix is appended directly with no separator added.
     */
    private static final String Action_NET_STATIS = "com.qihoo.nettraffic.";

    @Override
    public String getStrategyLockAction() {
        // Written in full rather than built from the prefix, with its own extra path segment
        // before the suffix.
        return "com.qihoo.nettraffic.appptraffic.STRAT_LOCK_UI";
    }

    @Override
    public String getAdjustTotalAction() {
        return Action_NET_STATIS + "ADJUST_TOTAL";
    }

    @Override
    public String getIccidDialogAction() {
        return Action_NET_STATIS + "ICCID_DLG";
    }

    @Override
    public String getSimChangedAction() {
        return Action_NET_STATIS + "SIM_CARD_CHANGED";
    }

    @Override
    public String getChargeLowToPayAction() {
        return Action_NET_STATIS + "CHARGE_LOW_TO_PAY";
    }

    @Override
    public String getLeisureTimeDiffAction() {
        return Action_NET_STATIS + "LEISURE_TIME_DIFF";
    }

    @Override
    public String getLeisureQuotaCancelAction() {
        return Action_NET_STATIS + "LEISURE_QUOTA_CANCEL_DLG";
    }

    @Override
    public String getToastByServiceAction() {
        return Action_NET_STATIS + "TOAST_BY_SERVICE";
    }

    @Override
    public String getAutoAdjustRefuseAction() {
        return Action_NET_STATIS + "AUTO_ADJUST_REFUSE";
    }

    @Override
    public String getApiAdjustAction() {
        return "com.qihoo.nettraffic.mobilesafe_API_ADJUST";
    }

    @Override
    public String getGetCodeSmsAction() {
        return "com.qihoo.nettraffic.mobilesafe_GET_CODE_SMS";
    }

    @Override
    public String getUpdateNotifyAction() {
        return "com.qihoo.nettraffic.action.UPDATE_NOTIFY";
    }

    @Override
    public String getUpdatePatchReadyAction() {
        return "com.qihoo.nettraffic.action.UPDATE_PATCH_FILE_READY";
    }
}
