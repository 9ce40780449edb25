/*
 * Three fixed four-byte arrays exposed as interface constants, each paired with a length constant.
 */
package unnamed;

public interface ByteArrayConstants {
    public static final byte[] firstBytes = new byte[]{(byte) -10, (byte) -101, (byte) 97, (byte) 19};
    public static final byte[] secondBytes = new byte[]{(byte) 20, (byte) -52, (byte) 59, (byte) 117};
    public static final byte[] thirdBytes = new byte[]{(byte) -112, (byte) -52, (byte) -59, (byte) 11};
    /**
     * Each length is taken from its array at initialization, so all three are 4 and follow any
     * change to the literals.
     */
    public static final int firstLength = firstBytes.length;
    public static final int secondLength = secondBytes.length;
    public static final int thirdLength = thirdBytes.length;
}
