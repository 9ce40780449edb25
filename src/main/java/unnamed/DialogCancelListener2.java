/*
 * Restores the compress level when the compress dialog is cancelled, then clears the owner's
 * dialog reference.
 */
package unnamed;

import android.content.DialogInterface;

class DialogCancelListener2 implements DialogInterface.OnCancelListener {
    final MainViewContainer owner;

    DialogCancelListener2(MainViewContainer self) {
        this.owner = self;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        int _newLevel = 0;

        // A mode below 17 is refreshed from getCompressMode first; a stored mode of 18 then gives
        // level 18 - 17 + 1 = 2.
        if (owner.compressMode < 17) {
            owner.compressMode = owner.getCompressMode();
        }
        _newLevel = owner.compressMode - 17 + 1;
        owner.setCompressLevel(_newLevel);
        owner.compressDialog = null;
    }
}
