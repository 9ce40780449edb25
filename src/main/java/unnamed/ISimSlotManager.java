/*
 * Declares a registry of SimSlot objects that supports setup, lookup of an index by name, access
 * by index, and an untyped list of all slots.
 */
package unnamed;

import java.util.List;

public interface ISimSlotManager {

    void initSlots();

    int getIndexByName(String taskName);

    SimSlot getSlot(int cardIndex);

    List getAll();

}
