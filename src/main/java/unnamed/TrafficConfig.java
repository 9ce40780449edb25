/*
 * Implements FlowCardInfo with fixed in-memory values: no card is reported available, the IMSI is
 * a constant, and every flow check returns false. A small map ties four single-bit description
 * flags to display names; getDescriptionFlags ORs them together and getCategoryName looks one up.
 * getFlowValue is the only method whose output changes, driven by a call counter shared across all
 * type flags.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class TrafficConfig implements FlowCardInfo {

    /**
     * Incremented by every getFlowValue call and capped at 100.
     */
    int updateCount = 0;
    private HashMap regionNames;

    public TrafficConfig() {
        regionNames = new HashMap();
        // Keys are bits 16 to 19 (65536, 131072, 262144, 524288). The first name comes from
        // getCardName, which ignores its context, so passing null is fine here.
        regionNames.put(65536, getCardName(null));
        regionNames.put(131072, "北京");
        regionNames.put(262144, "北京");
        regionNames.put(524288, "动感地带");
    }

    public static FlowCardBase create() {
        return new TrafficConfig();
    }

    @Override
    public boolean isCardAvailable(Context context) {
        return false;
    }

    @Override
    public String getCardName(Context context) {
        return "联通";
    }

    @Override
    public String getImsi(Context context) {
        return "1234567890123456";
    }

    @Override
    public int getMonthWarnValue() {
        return 0;
    }

    @Override
    public int getDescriptionFlags(Context context) {
        int result = 0;
        // ORing the four keys gives 0xF0000 (983040).
        for (Integer key : (Set<Integer>) regionNames.keySet()) {
            result = key.intValue() | result;
        }
        return result;
    }

    @Override
    public String getCategoryName(Context context, int descriptionFlag) {
        // Returns null for any flag that is not one of the four keys, including the combined
        // value.
        return (String) regionNames.get(descriptionFlag);
    }

    @Override
    public int getFlowState(Context context) {
        return 1;
    }

    @Override
    public boolean isFlowAvailable(Context context) {
        return false;
    }

    @Override
    public boolean isFlowExhausted(int descriptionFlag) {
        return false;
    }

    @Override
    public boolean isFlowExhaustedNow() {
        return false;
    }

    @Override
    public long getLastAdjustTime() {
        return 0L;
    }

    @Override
    public boolean isFlowMonitored() {
        return false;
    }

    @Override
    public void fillKeyList(Context context, List outusedList) {
        // Replaces the caller's list contents with type flags 6 and 1, the only two values
        // getFlowTypeName accepts.
        outusedList.clear();
        outusedList.add(6);
        outusedList.add(1);
    }

    @Override
    public long getFlowValue(int descriptionFlag, int typeFlag) {
        // The counter moves before the value is picked, so consecutive reads differ. A first call
        // with 512 yields 1 MiB, and a following call with 256 yields (100-2) = 98 MiB. Flag 1024
        // is always 100 MiB, and any other flag throws.
        updateCount = Math.min(100, updateCount + 1);
        long result;
        switch (typeFlag) {
            case 1024:
                result = (long) ((1024 * 1024) * 100);
                break;
            case 512:
                result = (long) (updateCount * 1024 * 1024);
                break;
            case 256:
                result = (long) ((100 - updateCount) * 1024 * 1024);
                break;
            default:
                throw new IllegalArgumentException("unknown type");
        }
        return result;
    }

    @Override
    public String getFlowTypeName(int typeFlag, boolean showUnit) {
        String result;
        switch (typeFlag) {
            case 1:
                result = "标准流量";
                break;
            case 6:
                result = "闲时流量";
                break;
            default:
                throw new IllegalArgumentException("unknown type");
        }
        return result;
    }

    @Override
    public int getFlowFlags(int descriptionFlag) {
        // Always the 1024 flag, which is the fixed 100 MiB case in getFlowValue.
        return 1 * 1024;
    }

    @Override
    public void invalidateCache() {
    }

}
