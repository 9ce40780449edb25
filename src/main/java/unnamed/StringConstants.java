/*
 * Hands out broadcast action strings for the traffic feature from one static ActionSource, which
 * must first be installed with setStringSource. Thirteen getters each check the source and forward
 * to the method of the same name on it, throwing when it is missing. The short aliases below them
 * only call one of those getters, so they throw in the same way. The last two actions are fixed
 * literals and work without any source.
 */
package unnamed;

/**
 * Unlike the other facades here, it has no fallback. Every getter throws RuntimeException until
 * setStringSource has been given a non-null source.
 */
public class StringConstants {
    /**
     * Read by every forwarding getter; only setStringSource changes it.
     */
    private static ActionSource stringSource = null;

    /**
     * Passing null makes every later getter throw.
     */
    public static void setStringSource(ActionSource source) {
        stringSource = source;
    }

    public static String getStrategyLockAction() {
        // The source is consulted on each call and nothing is cached, so replacing the source
        // changes later results.
        if (stringSource == null) throw new RuntimeException("Must set a proxy!");
        return stringSource.getStrategyLockAction();
    }

    public static String getAdjustTotalAction() {
        // Has the same check-then-forward shape as every getter in this group. The message text is
        // identical in all of them, so the stack trace, not the message, shows which action was
        // asked for.
        if (stringSource == null) throw new RuntimeException("Must set a proxy!");
        return stringSource.getAdjustTotalAction();
    }

    public static String getIccidDialogAction() {
        if (stringSource == null) throw new RuntimeException("Must set a proxy!");
        return stringSource.getIccidDialogAction();
    }

    public static String getSimChangedAction() {
        if (stringSource == null) throw new RuntimeException("Must set a proxy!");
        return stringSource.getSimChangedAction();
    }

    public static String getChargeLowToPayAction() {
        if (stringSource == null) throw new RuntimeException("Must set a proxy!");
        return stringSource.getChargeLowToPayAction();
    }

    public static String getLeisureTimeDiffAction() {
        if (stringSource == null) throw new RuntimeException("Must set a proxy!");
        return stringSource.getLeisureTimeDiffAction();
    }

    public static String getLeisureQuotaCancelAction() {
        if (stringSource == null) throw new RuntimeException("Must set a proxy!");
        return stringSource.getLeisureQuotaCancelAction();
    }

    public static String getToastByServiceAction() {
        if (stringSource == null) throw new RuntimeException("Must set a proxy!");
        return stringSource.getToastByServiceAction();
    }

    public static String getAutoAdjustRefuseAction() {
        if (stringSource == null) throw new RuntimeException("Must set a proxy!");
        return stringSource.getAutoAdjustRefuseAction();
    }

    public static String getApiAdjustAction() {
        if (stringSource == null) throw new RuntimeException("Must set a proxy!");
        return stringSource.getApiAdjustAction();
    }

    public static String getGetCodeSmsAction() {
        if (stringSource == null) throw new RuntimeException("Must set a proxy!");
        return stringSource.getGetCodeSmsAction();
    }

    public static String getUpdateNotifyAction() {
        if (stringSource == null) throw new RuntimeException("Must set a proxy!");
        return stringSource.getUpdateNotifyAction();
    }

    public static String getUpdatePatchReadyAction() {
        if (stringSource == null) throw new RuntimeException("Must set a proxy!");
        return stringSource.getUpdatePatchReadyAction();
    }

    /**
     * The aliases from here on add no logic: adTotalAction and getAdjustTotalAction always return
     * the same string, because one calls the other.
     */
    public static String adTotalAction() {
        return getAdjustTotalAction();
    }

    public static String iccidAction() {
        return getIccidDialogAction();
    }

    public static String simChangeAction() {
        return getSimChangedAction();
    }

    /**
     * simChangeAction and getSimChangeAction are both other names for getSimChangedAction, so all
     * three give one value.
     */
    public static String getSimChangeAction() {
        return getSimChangedAction();
    }

    public static String payLaunchAction() {
        return getChargeLowToPayAction();
    }

    public static String exceedBalanceAction() {
        return getLeisureTimeDiffAction();
    }

    public static String leisureQuotaAction() {
        return getLeisureQuotaCancelAction();
    }

    public static String toastAction() {
        return getToastByServiceAction();
    }

    public static String getAutoAdjustAction() {
        return getAutoAdjustRefuseAction();
    }

    /**
     * getAdjustNotifyAction and apiAdjustAction both resolve to getApiAdjustAction, so they cannot
     * differ.
     */
    public static String getAdjustNotifyAction() {
        return getApiAdjustAction();
    }

    public static String apiAdjustAction() {
        return getApiAdjustAction();
    }

    public static String getUpdateAction() {
        return getUpdateNotifyAction();
    }

    /** The action of AppEventReceiver: a downloaded file (extra target_name) is ready. */
    public static String getReceiverAction() {
        return getUpdatePatchReadyAction();
    }

    public static String getRefreshAction() {
        // Returned as a literal, so it works before setStringSource and does not change when the
        // source is replaced.
        return "com.qihoo.nettraffic.REFRESH";
    }

    public static String getReloadBlacklistAction() {
        // Also a literal with no source lookup, so unlike the forwarding getters it never throws.
        return "com.qihoo.nettraffic.RELOAD_LEAK_BLACKLIST";
    }
}
