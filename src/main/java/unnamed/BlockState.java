/*
 * Mutable state holder: both flags start true and both listeners start null.
 */
package unnamed;

public class BlockState {

    public boolean blockEnabled = true;
    public boolean notifyEnabled = true;
    public StateListener blockListener = null;
    public StateListener notifyListener = null;
}
