/*
 * Mutable boolean box; PhoneNumberFilter.buildResult returns one to report its outcome.
 */
package unnamed;

public class BooleanHolder {
    public boolean flag;
}
