/*
 * Mutable int box that lets a callee hand a value back through a shared object.
 */
package unnamed;

public class IntHolder {
    public int value;
}
