package unnamed;

/**
 * The broadcast actions that StringConstants hands out, in its order (first to thirteenth).
 */
public interface ActionSource {

    String getStrategyLockAction();

    String getAdjustTotalAction();

    String getIccidDialogAction();

    String getSimChangedAction();

    String getChargeLowToPayAction();

    String getLeisureTimeDiffAction();

    String getLeisureQuotaCancelAction();

    String getToastByServiceAction();

    String getAutoAdjustRefuseAction();

    String getApiAdjustAction();

    String getGetCodeSmsAction();

    String getUpdateNotifyAction();

    String getUpdatePatchReadyAction();
}
