/*
 * Contract for objects that supply a numeric type and a code string.
 */
package unnamed;

public interface NumberCode
{
    public int getType();
    public String getCode();
}
