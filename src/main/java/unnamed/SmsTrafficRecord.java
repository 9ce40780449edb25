/*
 * Plain holder for one byte count and the address read with it.
 */
package unnamed;

public final class SmsTrafficRecord {

    public long bytes;
    public String address;

}
