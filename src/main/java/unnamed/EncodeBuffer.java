package unnamed;

/**
 * Common encoding functionality.
 */
abstract class EncodeBuffer {

    /*output buffer */
    public byte[] buffer;

    /*number of bytes of output produced in this buffer*/
    public int length;
}
