/*
 * On cancel, destroys the owner's confirm dialog and clears the reference so later code sees no
 * open dialog.
 */
package unnamed;

import android.content.DialogInterface;

class ServiceDialogCancelListener implements DialogInterface.OnCancelListener {
    final MainViewContainer owner;

    ServiceDialogCancelListener(MainViewContainer self) {
        this.owner = self;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        owner.confirmDialog.destory();
        owner.confirmDialog = null;
    }
}
