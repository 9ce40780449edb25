/*
 * Contract for reading one SIM card's identity and data-plan figures. SimFlowCard implements it
 * per slot and addresses per-type values by integer flow type.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public interface FlowCardInfo extends FlowCardBase {
    boolean isCardAvailable(Context context);

    String getCardName(Context context);

    String getImsi(Context context);

    int getDescriptionFlags(Context context);

    String getCategoryName(Context context, int category);

    void fillKeyList(Context context, List keys);

    int getFlowState(Context context);

    boolean isFlowAvailable(Context context);

    void invalidateCache();

    String getFlowTypeName(int flowType, boolean shortName);

    int getFlowFlags(int flowType);

    /**
     * In SimFlowCard, valueKind 256, 1024, 512 and 66048 select remaining, total and used bytes
     * and the used percent.
     */
    long getFlowValue(int flowType, int valueKind);

    boolean isFlowExhaustedNow();

    boolean isFlowExhausted(int flowType);

    int getMonthWarnValue();

    boolean isFlowMonitored();

    long getLastAdjustTime();
}
