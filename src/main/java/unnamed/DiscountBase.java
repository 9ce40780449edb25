/*
 * Empty abstract base extended by DiscountRate and MonthQuota.
 */
package unnamed;

public abstract class DiscountBase {
}
