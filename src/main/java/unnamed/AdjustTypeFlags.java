/*
 * Maps the card's API adjust mode, read from TrafficApi.getApiAdjustMode, to four per-type flags
 * and to two yes-or-no checks for traffic and balance. getAdjustFlags returns the flags as an
 * array. isTrafficType and isBalanceType each test the mode against a fixed list of codes that
 * matches the false entries of flag 0 and flag 1. Each method reads the mode on its own, so the
 * results agree only while the mode stays the same between calls.
 */
package unnamed;

/**
 * 调校类型标识
 */
public class AdjustTypeFlags {

    /**
     * 检查SIM卡是否可用
     */
    public static boolean isCardSupported(int cardIndex) {
        // No check of its own: the result is whatever hasSimData returns for this index.
        return TrafficApi.hasSimData(cardIndex);
    }

    /**
     * 获取调校标志
     */
    public static boolean[] getAdjustFlags(int cardIndex) {
        // Codes 101-104 clear one flag (index = code - 101). Codes 105-110 clear two. Codes
        // 111-114 leave only index 3, 2, 1 or 0 set. Any other code, 100 included, gives all
        // false.
        boolean[] result = {false, false, false, false};
        // The mode is read once per call, and each case sets all four entries, so no branch
        // depends on the initial values.
        switch (TrafficApi.getApiAdjustMode(cardIndex)) {
            case 101:
                result[0] = false;
                result[1] = true;
                result[2] = true;
                result[3] = true;
                break;
            case 102:
                result[0] = true;
                result[1] = false;
                result[2] = true;
                result[3] = true;
                break;
            case 103:
                result[0] = true;
                result[1] = true;
                result[2] = false;
                result[3] = true;
                break;
            case 104:
                result[0] = true;
                result[1] = true;
                result[2] = true;
                result[3] = false;
                break;
            // Codes 105 to 107 clear index 0 together with index 1, 2 or 3. Codes 108 and 109
            // clear index 1 with index 2 or 3, and 110 clears indexes 2 and 3.
            case 105:
                result[0] = false;
                result[1] = false;
                result[2] = true;
                result[3] = true;
                break;
            case 106:
                result[0] = false;
                result[1] = true;
                result[2] = false;
                result[3] = true;
                break;
            case 107:
                result[0] = false;
                result[1] = true;
                result[2] = true;
                result[3] = false;
                break;
            case 108:
                result[0] = true;
                result[1] = false;
                result[2] = false;
                result[3] = true;
                break;
            case 109:
                result[0] = true;
                result[1] = false;
                result[2] = true;
                result[3] = false;
                break;
            case 110:
                result[0] = true;
                result[1] = true;
                result[2] = false;
                result[3] = false;
                break;
            // Code 111 sets only index 3, and it is also in the lists of both isTrafficType and
            // isBalanceType.
            case 111:
                result[0] = false;
                result[1] = false;
                result[2] = false;
                result[3] = true;
                break;
            case 112:
                result[0] = false;
                result[1] = false;
                result[2] = true;
                result[3] = false;
                break;
            case 113:
                result[0] = false;
                result[1] = true;
                result[2] = false;
                result[3] = false;
                break;
            case 114:
                result[0] = true;
                result[1] = false;
                result[2] = false;
                result[3] = false;
                break;
            // Mode 100 lands here and gets no flags, even though isTrafficType and isBalanceType
            // both return true for it.
            default:
                result[0] = false;
                result[1] = false;
                result[2] = false;
                result[3] = false;
                break;
        }
        // A new array is built on every call, so a caller that changes it does not affect later
        // calls.
        return result;
    }

    /**
     * 检查是否为流量调校
     */
    public static boolean isTrafficType(int cardIndex) {
        // True for 100 and for exactly the codes whose flag 0 is false in getAdjustFlags.
        int adjustMode = TrafficApi.getApiAdjustMode(cardIndex);
        // Example: mode 102 returns false here because its flag 0 is true, so
        // AdjustResultProcessor never counts an API task on that card as a traffic success.
        return adjustMode == 100 || adjustMode == 101 || adjustMode == 105 ||
                adjustMode == 106 || adjustMode == 107 || adjustMode == 111 || adjustMode == 112 || adjustMode == 113;
    }

    /**
     * 检查是否为套餐余额调校
     */
    public static boolean isBalanceType(int cardIndex) {
        // True for 100 and for exactly the codes whose flag 1 is false in getAdjustFlags.
        int adjustMode = TrafficApi.getApiAdjustMode(cardIndex);
        // Example: mode 101 returns false here because its flag 1 stays true, while 105 returns
        // true both here and in isTrafficType.
        return adjustMode == 100 || adjustMode == 102 || adjustMode == 105 ||
                adjustMode == 108 || adjustMode == 109 || adjustMode == 111 || adjustMode == 112 || adjustMode == 114;
    }
}
