/*
 * Lets callers reach SIM cards by index or the current one, and refresh them.
 */
package unnamed;

public interface SimCardManager {
    FlowCardInfo getCurrentCard();

    FlowCardInfo getCardAt(int index);

    int getCardCount();

    int getCurrentIndex();

    void refresh();
}
