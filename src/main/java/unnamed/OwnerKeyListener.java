/*
 * Key handler that ItemPopupWindow installs on its content layout.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

/**
 * Dismisses the popup when the menu key is released.
 */
class OwnerKeyListener implements View.OnKeyListener
{
    final ItemPopupWindow owner;

    OwnerKeyListener(ItemPopupWindow owner)
    {
        this.owner = owner;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event)
    {
        // Key-down events and other keys are ignored, and returning false leaves every key event
        // unconsumed.
        if (keyCode == KeyEvent.KEYCODE_MENU)
            if (event.getAction() == KeyEvent.ACTION_UP && owner.isShowing())
            {
                owner.dismiss();
            }
        return false;
    }
}
