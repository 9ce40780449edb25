/*
 * Supplies the traffic discount rate, fixed at 0.5.
 */
package unnamed;

public class DiscountRate extends DiscountBase {

    /**
     * 获得流量折扣率
     *
     * @return 折扣率0~1
     */
    public static float getRate() {
        return 0.5f;
    }

}
