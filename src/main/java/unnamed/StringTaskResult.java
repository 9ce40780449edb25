/*
 * Carries reply text and a status, where 1 means success and other values are error codes.
 */
package unnamed;

public class StringTaskResult
{
    public String data;
    public int status = 1;
}
