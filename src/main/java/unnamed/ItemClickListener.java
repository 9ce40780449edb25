/*
 * Row click handler for ItemPopupWindow that dismisses the popup and then reports the row index.
 */
package unnamed;

import android.view.View;

class ItemClickListener implements View.OnClickListener
{
    final ItemPopupWindow owner;
    final int position;

    ItemClickListener(ItemPopupWindow owner, int position)
    {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        owner.dismiss();
        if (owner.mOnItemClick != null)
        {
            // The parent is passed as null, and the row index is used as both position and id.
            owner.mOnItemClick.onItemClick(null,
                    v, position, position);
        }
    }
}
