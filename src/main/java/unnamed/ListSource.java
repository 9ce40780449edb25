/*
 * Supplies raw Lists of items, either all at once or chosen by int arguments.
 */
package unnamed;

import java.util.List;

public abstract interface ListSource
{
    public abstract List getItems();

    public abstract List getItemsAt(int paramInt);

    public abstract List getItemsRange(int paramInt1, int paramInt2);
}
