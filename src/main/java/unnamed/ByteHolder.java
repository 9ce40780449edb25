/*
 * Mutable holder pairing a byte array with an index; a new instance starts unset, with null and
 * -1.
 */
package unnamed;

final class ByteHolder {
    public byte[] payload = null;
    public int index = -1;

    public ByteHolder() {
    }
}
