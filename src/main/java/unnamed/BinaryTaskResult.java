/*
 * Carries downloaded bytes and a status, where 1 means success and other values are error codes.
 */
package unnamed;

public class BinaryTaskResult
{
    public byte[] data;
    public int status = 1;
}
