package unnamed;

import android.content.Context;

import com.qihoo.nettraffic.db.NetTrafficDbInstance;
import com.qihoo.nettraffic.uidstat.entity.UidRecord;

import java.util.Calendar;

/**
 * The traffic figures of the SIM in use (bytes): used this cycle, what remains by the plan, by the
 * operator's figures and by the flow package, and what VPN saving has saved this month.
 */
public class TrafficStats {
    private final Context context;

    private final TrafficPlan plan;

    public TrafficStats(Context context, TrafficPlan plan) {
        this.context = context;
        this.plan = plan;
    }

    private long value(int flowType, int valueKind) {
        FlowCardInfo card = plan.getCard();
        return card != null ? card.getFlowValue(flowType, valueKind) : 0;
    }

    /** Used this cycle on the SIM. */
    public long getSimTraffic() {
        return value(plan.getFlowType(), 512);
    }

    /** Remaining by the operator's figures, -1 when there are none. */
    public long getDynamicRemain() {
        return plan.isSynced() ? value(plan.getFlowType(), 256) : -1;
    }

    /** Remaining by the month quota, -1 without one. */
    public long getStaticRemain() {
        return plan.hasPlan() ? value(1, 256) : -1;
    }

    public boolean isFlowCardMode() {
        return plan.getFlowType() == 6;
    }

    /** Remaining in the flow package, -1 without one. */
    public long getFlowCardRemain() {
        return plan.isFlowCardUser() ? value(6, 256) : -1;
    }

    /** What is left to use this month, 0 when it is not known. */
    public long getFreeTraffic() {
        return plan.hasPlan() ? Math.max(0, value(plan.getFlowType(), 256)) : 0;
    }

    /** Saved by VPN saving this month. */
    public long getSavedTraffic() {
        return getMonthSaved(context);
    }

    /** The saved bytes of this month's hourly uid rows. */
    public static long getMonthSaved(Context context) {
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        long saved = 0;
        for (Object row : NetTrafficDbInstance.getDbInstance(context).queryUidRecords(
                (long) NetworkUtils.getDaysSince2005(first), (long) NetworkUtils.getDaysSince2005(Calendar.getInstance()), null,
                false)) {
            saved += ((UidRecord) row).getSave();
        }
        return saved;
    }

    public long getMonthSaved() {
        return getSavedTraffic();
    }
}
