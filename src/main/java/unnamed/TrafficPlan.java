package unnamed;

import android.content.Context;

import com.qihoo.vpnmaster.global.GlobalConfig;

/**
 * The data plan of the SIM in use, as the main screen shows it, read from the SIM cards of
 * SimCardManager (quota settings, this cycle's traffic in the provider, the operator's figures).
 */
public class TrafficPlan {
    private final Context context;

    private FlowCardInfo card;

    private int cardIndex;

    private int cardCount;

    private int availableCount;

    public TrafficPlan(Context context) {
        this.context = context;
        reload();
    }

    public void reload() {
        SimCardManager manager = (SimCardManager) GlobalConfig.instance().getModule(SimCardManager.class);
        manager.refresh();
        cardCount = manager.getCardCount();
        cardIndex = manager.getCurrentIndex();
        card = manager.getCurrentCard();
        availableCount = 0;
        for (int i = 0; i < cardCount; i++) {
            FlowCardInfo info = manager.getCardAt(i);
            if (info != null && info.isCardAvailable(context)) {
                availableCount++;
            }
        }
    }

    FlowCardInfo getCard() {
        return card;
    }

    /** The cache key of the card's main flow: 0 without a quota, 1 with one, 6 for a flow card. */
    int getFlowType() {
        return card != null ? card.getFlowState(context) : 0;
    }

    public int getCardCount() {
        return cardCount;
    }

    public int getAvailableCount() {
        return availableCount;
    }

    public String getCardLabel() {
        return card != null ? card.getCardName(context) : "";
    }

    public int getCardIndex() {
        return cardIndex;
    }

    /** A month quota is set for the card. */
    public boolean hasPlan() {
        return getFlowType() != 0;
    }

    /** The operator's figures have been fetched (an adjust record exists). */
    public boolean isSynced() {
        return card != null && card.getLastAdjustTime() > 0;
    }

    /** The plan's total in bytes, 0 when unknown. */
    public long getTotalTraffic() {
        return card != null ? Math.max(0, card.getFlowValue(getFlowType(), 1024)) : 0;
    }

    /**
     * -1 never adjusted, 0 the last adjust failed, 1 adjusted without a known total, 2 adjusted
     * with the total known.
     */
    public int getSyncState() {
        if (isSynced()) {
            return card.isFlowAvailable(context) ? 2 : 1;
        }
        return TrafficSettings.isTrafficAdjustSendSmsFail(cardIndex) ? 0 : -1;
    }

    /** The month starts on the 1st. */
    public boolean isNaturalMonth() {
        return TrafficSettings.getClearDate(context, cardIndex) == 1;
    }

    /** The card has a flow (discount) package beside its plan. */
    public boolean isFlowCardUser() {
        return NetworkUtils.getCardKind(cardIndex) == 1;
    }

    /** The operator's remaining figure goes before the one counted here. */
    public boolean isDynamicFirst() {
        return isSynced();
    }
}
