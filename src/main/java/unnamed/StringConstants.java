package unnamed;

/**
 * Unlike the other facades here, it has no fallback. Every getter throws RuntimeException until
 * setStringSource has been given a non-null source.
 */
public class StringConstants {
    private static ActionSource stringSource = null;

    /**
     * Passing null makes every later getter throw.
     */
    public static void setStringSource(ActionSource source) {
        stringSource = source;
    }

    public static String getFirstString() {
        // The source is consulted on each call and nothing is cached, so replacing the source
        // changes later results.
        if (stringSource == null) throw new RuntimeException("Must set a proxy!");
        return stringSource.getStrategyLockAction();
    }

    public static String getSecondString() {
        if (stringSource == null) throw new RuntimeException("Must set a proxy!");
        return stringSource.getAdjustTotalAction();
    }

    public static String getThirdString() {
        if (stringSource == null) throw new RuntimeException("Must set a proxy!");
        return stringSource.getIccidDialogAction();
    }

    public static String getFourthString() {
        if (stringSource == null) throw new RuntimeException("Must set a proxy!");
        return stringSource.getSimChangedAction();
    }

    public static String getFifthString() {
        if (stringSource == null) throw new RuntimeException("Must set a proxy!");
        return stringSource.getChargeLowToPayAction();
    }

    public static String getSixthString() {
        if (stringSource == null) throw new RuntimeException("Must set a proxy!");
        return stringSource.getLeisureTimeDiffAction();
    }

    public static String getSeventhString() {
        if (stringSource == null) throw new RuntimeException("Must set a proxy!");
        return stringSource.getLeisureQuotaCancelAction();
    }

    public static String getEighthString() {
        if (stringSource == null) throw new RuntimeException("Must set a proxy!");
        return stringSource.getToastByServiceAction();
    }

    public static String getNinthString() {
        if (stringSource == null) throw new RuntimeException("Must set a proxy!");
        return stringSource.getAutoAdjustRefuseAction();
    }

    public static String getTenthString() {
        if (stringSource == null) throw new RuntimeException("Must set a proxy!");
        return stringSource.getApiAdjustAction();
    }

    public static String getEleventhString() {
        if (stringSource == null) throw new RuntimeException("Must set a proxy!");
        return stringSource.getGetCodeSmsAction();
    }

    public static String getTwelfthString() {
        if (stringSource == null) throw new RuntimeException("Must set a proxy!");
        return stringSource.getUpdateNotifyAction();
    }

    public static String getThirteenthString() {
        if (stringSource == null) throw new RuntimeException("Must set a proxy!");
        return stringSource.getUpdatePatchReadyAction();
    }

    public static String adTotalAction() {
        return getSecondString();
    }

    public static String iccidAction() {
        return getThirdString();
    }

    public static String simChangeAction() {
        return getFourthString();
    }

    public static String getSimChangeAction() {
        return getFourthString();
    }

    public static String payLaunchAction() {
        return getFifthString();
    }

    public static String exceedBalanceAction() {
        return getSixthString();
    }

    public static String leisureQuotaAction() {
        return getSeventhString();
    }

    public static String toastAction() {
        return getEighthString();
    }

    public static String getAutoAdjustAction() {
        return getNinthString();
    }

    public static String getAdjustNotifyAction() {
        return getTenthString();
    }

    public static String getStringI() {
        return getTenthString();
    }

    public static String getUpdateAction() {
        return getTwelfthString();
    }

    /** The action of AppEventReceiver: a downloaded file (extra target_name) is ready. */
    public static String getReceiverAction() {
        return getThirteenthString();
    }

    public static String getRefreshAction() {
        return "com.qihoo.nettraffic.REFRESH";
    }

    public static String getReloadBlacklistAction() {
        return "com.qihoo.nettraffic.RELOAD_LEAK_BLACKLIST";
    }
}
